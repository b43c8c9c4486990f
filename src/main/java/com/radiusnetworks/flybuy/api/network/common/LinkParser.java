package com.radiusnetworks.flybuy.api.network.common;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;

public final class LinkParser {
    // Maps each match's second group to its first group.
    public static final LinkedHashMap<String, String> parseLinks(LinkParser parser, String str) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        Matcher matcher = ApiSuccessResponse.LINK_PATTERN.matcher(str);
        while (matcher.find()) {
            // groupCount depends on the pattern, not the match, so a pattern without exactly two
            // groups yields an empty map.
            if (matcher.groupCount() == 2) {
                String group = matcher.group(2);
                Intrinsics.checkNotNullExpressionValue(group, "group(...)");
                String group2 = matcher.group(1);
                Intrinsics.checkNotNullExpressionValue(group2, "group(...)");
                // A repeated key keeps its first position but takes the later value.
                map.put(group, group2);
            }
        }
        return map;
    }
}
