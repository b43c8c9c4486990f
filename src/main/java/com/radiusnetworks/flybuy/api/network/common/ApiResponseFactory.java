/*
 * Turns a Retrofit response or an I/O failure into an ApiResponse: a success with a body, an empty
 * success, or an error that carries a field-to-messages map. Successful calls keep the link header
 * for paging, and failed ones keep the App-Upgrade-URL header. Codes -1 and -2 mark transport
 * failures and unreadable error bodies, which keeps them apart from real HTTP codes.
 */
package com.radiusnetworks.flybuy.api.network.common;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.radiusnetworks.flybuy.api.model.ErrorResponse;

import java.io.IOException;
import java.util.Map;

import kotlin.Pair;

import okhttp3.ResponseBody;

import retrofit2.Response;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class ApiResponseFactory {
    public static ApiResponse fromResponse(Response response) throws IOException {
        String errorBodyText;
        Intrinsics.checkNotNullParameter(response, "response");
        int code = response.code();
        if (response.isSuccessful()) {
            Object body = response.body();
            // A 2xx response with no body, such as a 204, becomes an ApiEmptyResponse rather than
            // a success.
            if (body == null) {
                return new ApiEmptyResponse(code);
            }
            return new ApiSuccessResponse(code, body, response.headers().get("link"));
        }
        Map unknownError = MapsKt.mapOf(new Pair("unknown", CollectionsKt.listOf(new String[]{"Unknown Error"})));
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            errorBodyText = errorBody.string();
        } else {
            errorBodyText = null;
        }
        Map errors = unknownError;
        // A missing or empty error body keeps the unknown map and the HTTP code, so a 500 with no
        // body stays code 500.
        if (errorBodyText != null && errorBodyText.length() != 0) {
            try {
                errors = new Gson().fromJson(errorBodyText, ErrorResponse.class).getErrors();
            } catch (Exception e) {
                // An unparseable error body is reported with code -2
                code = -2;
                errors = MapsKt.mapOf(new Pair("unknown", CollectionsKt.listOf(new String[]{"Unknown Error"})));
            }
        }
        return new ApiErrorResponse(code, errors, response.headers().get("App-Upgrade-URL"));
    }

    public static ApiErrorResponse fromError(IOException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String message = error.getMessage();
        if (message == null) {
            message = "Unknown Error";
        }
        // Code -1 marks a failure before any HTTP response; the exception message, or Unknown
        // Error when it is null, becomes the only message.
        return new ApiErrorResponse(-1, MapsKt.mapOf(new Pair("unknown", CollectionsKt.listOf(new String[]{message}))), null);
    }
}
