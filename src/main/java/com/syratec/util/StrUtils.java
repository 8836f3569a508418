/*
 * Null-tolerant string checks and length cropping.
 */
package com.syratec.util;

public final class StrUtils {
    private StrUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * Whitespace-only text counts as blank.
     */
    public static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    /** Cuts text longer than maxLength to maxLength characters and appends the marker. */
    public static String crop(String text, int maxLength, String marker) {
        // Null passes through unchanged; the result can exceed maxLength by the marker's length,
        // e.g. crop("abcdef", 3, "...") gives "abc...".
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + marker;
    }
}
