package com.radiusnetworks.flybuy.sdk.data.common

import com.radiusnetworks.flybuy.api.model.Pages

/** Where a page stands among the pages of a paginated response. */
data class Pagination(
    val currentPage: Int,
    val totalPages: Int,
)

/** Missing page numbers read as a single first page. */
fun Pages?.toPagination(): Pagination =
    Pagination(this?.currentPage ?: 1, this?.totalPages ?: this?.currentPage ?: 1)
