/*
 * Computes, when invoked, the next page number from a success response's next link. It gives null
 * when there is no such link, no page match or a non-numeric value.
 */
package com.radiusnetworks.flybuy.api.network.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.regex.Matcher;

public final class NextPageNumber extends Lambda implements Function0 {
    public final ApiSuccessResponse response;

    public NextPageNumber(ApiSuccessResponse response) {
        super(0);
        this.response = response;
    }

    @Override
    public final Object invoke() {
        Integer page;
        String nextLink = (String) this.response.getLinks().get("next");
        if (nextLink != null) {
            Matcher matcher = ApiSuccessResponse.PAGE_PATTERN.matcher(nextLink);
            // Only the first match counts; a captured value outside int range makes parseInt
            // throw, which is turned into null.
            if (matcher.find() && matcher.groupCount() == 1) {
                try {
                    page = Integer.valueOf(Integer.parseInt(matcher.group(1)));
                } catch (NumberFormatException ignored) {
                    page = null;
                }
                return page;
            }
        }
        return null;
    }
}
