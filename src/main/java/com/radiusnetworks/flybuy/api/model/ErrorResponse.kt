package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

/** Error body of a failed request: messages by field, none when the body has no "errors". */
data class ErrorResponse(
    @SerializedName("errors")
    val errors: Map<String, List<String>> = emptyMap(),
)
