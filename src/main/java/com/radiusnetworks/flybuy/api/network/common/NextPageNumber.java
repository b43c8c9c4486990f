package com.radiusnetworks.flybuy.api.network.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.regex.Matcher;

public final class NextPageNumber extends Lambda implements Function0 {
    public final ApiSuccessResponse response;

    public NextPageNumber(ApiSuccessResponse apiSuccessResponse) {
        super(0);
        this.response = apiSuccessResponse;
    }

    /**
     * Yields the page number from the "next" link, or null when there is no such link or no match.
     */
    @Override
    public final Object invoke() {
        Integer num;
        String str = (String) this.response.getLinks().get("next");
        if (str != null) {
            Matcher matcher = ApiSuccessResponse.PAGE_PATTERN.matcher(str);
            if (matcher.find() && matcher.groupCount() == 1) {
                try {
                    // Digits too large for an int throw here and give null instead of a page.
                    num = Integer.valueOf(Integer.parseInt(matcher.group(1)));
                } catch (NumberFormatException ignored) {
                    num = null;
                }
                return num;
            }
        }
        return null;
    }
}
