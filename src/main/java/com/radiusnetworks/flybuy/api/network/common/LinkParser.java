/*
 * Parses an HTTP Link header into an insertion-ordered map from rel to URL, using the pattern it
 * shares with ApiSuccessResponse.
 */
package com.radiusnetworks.flybuy.api.network.common;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;

public final class LinkParser {
    // Maps each link's rel (the second group) to its URL (the first group).
    public static final LinkedHashMap<String, String> parseLinks(String linkHeader) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        Matcher matcher = ApiSuccessResponse.LINK_PATTERN.matcher(linkHeader);
        while (matcher.find()) {
            // If the pattern does not define exactly two groups, nothing is added; a repeated rel
            // keeps its last URL because put overwrites.
            if (matcher.groupCount() == 2) {
                String rel = matcher.group(2);
                Intrinsics.checkNotNullExpressionValue(rel, "group(...)");
                String url = matcher.group(1);
                Intrinsics.checkNotNullExpressionValue(url, "group(...)");
                map.put(rel, url);
            }
        }
        return map;
    }
}
