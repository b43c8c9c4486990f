package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

/** Error body of a failed request: messages by field. */
data class ErrorResponse(
    @SerializedName("errors")
    val errors: Map<String, List<String>>,
)
