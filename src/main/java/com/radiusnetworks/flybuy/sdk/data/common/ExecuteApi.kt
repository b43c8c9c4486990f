package com.radiusnetworks.flybuy.sdk.data.common

import android.content.Context
import com.radiusnetworks.flybuy.api.network.common.ApiEmptyResponse
import com.radiusnetworks.flybuy.api.network.common.ApiErrorResponse
import com.radiusnetworks.flybuy.api.network.common.ApiResponse
import com.radiusnetworks.flybuy.api.network.common.ApiResponseFactory
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse
import com.radiusnetworks.flybuy.sdk.jobs.ResponseEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import java.io.IOException

/**
 * Runs the call made by fetchResponse on the IO dispatcher and returns at once. The body of a
 * success is turned into the caller's type by mapResponse; associates then sees the response
 * (for example to store it), and onComplete gets the mapped body or the error.
 */
fun <R, T> executeApi(
    context: Context,
    fetchResponse: () -> Call<R>,
    mapResponse: (R) -> T,
    associates: (ApiResponse<T>) -> Unit,
    onComplete: ((T?, SdkError?) -> Unit)?,
) {
    launchApi(fetchResponse, mapResponse, associates) { response -> onComplete?.let { response.complete(it) } }
}

/** Hands onComplete the body of a success, nothing for an empty answer, or the error. */
internal fun <T> ApiResponse<T>.complete(onComplete: (T?, SdkError?) -> Unit) = when (this) {
    is ApiSuccessResponse -> onComplete(body, null)
    is ApiEmptyResponse -> onComplete(null, null)
    is ApiErrorResponse -> onComplete(null, toSdkError())
}

/** The same, handing onComplete the whole response. */
@JvmName("executeApiForResponse")
fun <R, T> executeApi(
    context: Context,
    fetchResponse: () -> Call<R>,
    mapResponse: (R) -> T,
    associates: (ApiResponse<T>) -> Unit,
    onComplete: (suspend (ApiResponse<T>) -> Unit)?,
) {
    launchApi(fetchResponse, mapResponse, associates) { response -> onComplete?.invoke(response) }
}

private fun <R, T> launchApi(
    fetchResponse: () -> Call<R>,
    mapResponse: (R) -> T,
    associates: (ApiResponse<T>) -> Unit,
    onComplete: suspend (ApiResponse<T>) -> Unit,
) {
    CoroutineScope(Dispatchers.IO).launch {
        @Suppress("UNCHECKED_CAST")
        val response = try {
            ApiResponseFactory.fromResponse(fetchResponse().execute()) as ApiResponse<R>
        } catch (e: IOException) {
            ApiResponseFactory.fromError(e) as ApiResponse<R>
        }
        val mapped: ApiResponse<T> = when (response) {
            is ApiSuccessResponse -> ApiSuccessResponse(response.code, mapResponse(response.body), response.linkHeader)
            is ApiEmptyResponse -> ApiEmptyResponse(response.code)
            is ApiErrorResponse -> ApiErrorResponse(response.code, response.errors, response.appUpgradeUrl)
        }
        associates(mapped)
        onComplete(mapped)
    }
}

/** executeApi with the context as receiver. */
@JvmName("executeApiOn")
fun <R, T> Context.executeApi(
    fetchResponse: () -> Call<R>,
    mapResponse: (R) -> T,
    associates: (ApiResponse<T>) -> Unit,
    onComplete: ((T?, SdkError?) -> Unit)?,
) = executeApi(this, fetchResponse, mapResponse, associates, onComplete)

/** A transport failure (code -1) is NO_CONNECTION; any other error is FAILED with its code. */
fun ApiErrorResponse<*>.toSdkError(): SdkError =
    SdkError(if (code == -1) ResponseEventType.NO_CONNECTION else ResponseEventType.FAILED, code, errors)

fun Exception.toSdkError(): SdkError =
    SdkError(ResponseEventType.FAILED, null, mapOf("unknown" to listOf(message ?: javaClass.name)))
