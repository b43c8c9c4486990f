package com.radiusnetworks.flybuy.api.network.common

import java.util.regex.Pattern

/** The outcome of one API call, built by ApiResponseFactory. */
sealed class ApiResponse<T>

/** A successful call whose response had no body. */
class ApiEmptyResponse<T>(val code: Int) : ApiResponse<T>()

/**
 * A failed call: the HTTP code, -1 for a transport failure or -2 for an unreadable error body,
 * with the messages by field.
 */
class ApiErrorResponse<T>(
    val code: Int,
    val errors: Map<String, List<String>>,
    val appUpgradeUrl: String? = null,
) : ApiResponse<T>()

/** A successful call with its body and the Link header, if any. */
class ApiSuccessResponse<T>(
    val code: Int,
    val body: T,
    val linkHeader: String?,
) : ApiResponse<T>() {

    /** The Link header's URLs by their rel, e.g. "next". */
    val links: Map<String, String> by lazy {
        linkHeader?.let { LinkParser.parseLinks(it) } ?: emptyMap()
    }

    /** The page number of the "next" link, or null on the last page. */
    val nextPage: Int? by lazy { NextPageNumber(this).invoke() as Int? }

    companion object {
        @JvmField
        val LINK_PATTERN: Pattern = Pattern.compile("<([^>]*)>\\s*;\\s*rel=\"([a-zA-Z0-9_]+)\"")

        @JvmField
        val PAGE_PATTERN: Pattern = Pattern.compile("[?&]page=(\\d+)")
    }
}
