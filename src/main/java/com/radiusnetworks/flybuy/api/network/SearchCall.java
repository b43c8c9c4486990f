/*
 * Deferred text search: captures a query plus optional page, page size, filter and include-closed
 * flag, and on invoke passes them in that order to ApiService.search.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

public final class SearchCall extends Lambda implements Function0 {
    /**
     * Every parameter except query is boxed, so callers may leave it null; no defaults are filled
     * in here.
     */
    public final Boolean includeClosed;
    public final Integer page;
    public final Integer pageSize;
    public final String filter;
    public final String query;

    public SearchCall(String query, Integer page, Integer pageSize, String filter, Boolean includeClosed) {
        super(0);
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        this.filter = filter;
        this.includeClosed = includeClosed;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).search(this.query, this.page, this.pageSize, this.filter, this.includeClosed);
    }
}
