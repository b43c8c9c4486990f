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
    /**
     * A successful response with no body becomes an ApiEmptyResponse, never an ApiSuccessResponse
     * with a null body.
     */
    public static ApiResponse fromResponse(Response response) throws IOException {
        String str;
        Intrinsics.checkNotNullParameter(response, "response");
        int code = response.code();
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body == null) {
                return new ApiEmptyResponse(code);
            }
            return new ApiSuccessResponse(code, body, response.headers().get("link"));
        }
        // Fallback errors used when the error body is absent or empty; the HTTP status code is
        // then kept as is.
        Map unknownError = MapsKt.mapOf(new Pair("unknown", CollectionsKt.listOf(new String[]{"Unknown Error"})));
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            // Reading the body can throw IOException, which leaves this method instead of becoming
            // an error response.
            str = errorBody.string();
        } else {
            str = null;
        }
        Map map = unknownError;
        if (str != null && str.length() != 0) {
            try {
                map = ((ErrorResponse) new Gson().fromJson(str, ErrorResponse.class)).getErrors();
            } catch (Exception e) {
                // An unparseable error body is reported with code -2
                code = -2;
                map = MapsKt.mapOf(new Pair("unknown", CollectionsKt.listOf(new String[]{"Unknown Error"})));
            }
        }
        return new ApiErrorResponse(code, map, response.headers().get("App-Upgrade-URL"));
    }

    public static ApiErrorResponse fromError(IOException iOException) {
        Intrinsics.checkNotNullParameter(iOException, "error");
        String message = iOException.getMessage();
        if (message == null) {
            message = "Unknown Error";
        }
        // Code -1 marks a transport failure, apart from HTTP codes and the -2 used for an
        // unparseable error body.
        return new ApiErrorResponse(-1, MapsKt.mapOf(new Pair("unknown", CollectionsKt.listOf(new String[]{message}))), null);
    }
}
