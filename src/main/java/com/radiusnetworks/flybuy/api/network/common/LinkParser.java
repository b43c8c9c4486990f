package com.radiusnetworks.flybuy.api.network.common;

import Ga.m_2;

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
                m_2.f(group, "group(...)");
                String group2 = matcher.group(1);
                m_2.f(group2, "group(...)");
                // A repeated key keeps its first position but takes the later value.
                map.put(group, group2);
            }
        }
        return map;
    }
}
