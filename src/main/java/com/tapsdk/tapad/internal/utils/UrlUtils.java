/*
 * Fills a click source into click monitor URLs by text replacement of a placeholder.
 */
package com.tapsdk.tapad.internal.utils;

import java.util.ArrayList;
import java.util.List;

/** Click monitor URLs take the click source where they hold its placeholder. */
public class UrlUtils {
    public static final String INTERACTION_TYPE_PLACEHOLDER = "__INTERACTION_TYPE__";

    /** The URLs with the click source filled in; null for null. */
    public static List<String> buildClickUrls(List<String> urls, int clickSource) {
        if (urls == null) {
            return null;
        }
        List<String> filled = new ArrayList<>(urls.size());
        for (String url : urls) {
            // Every occurrence is replaced, and null entries stay null so positions match the
            // input. For example, a?t=__INTERACTION_TYPE__ with source 2 becomes a?t=2, and URLs
            // without the placeholder are copied unchanged.
            filled.add(url == null ? null : url.replace(INTERACTION_TYPE_PLACEHOLDER, String.valueOf(clickSource)));
        }
        return filled;
    }
}
