/*
 * Decodes standard Base64 text with java.util.Base64; malformed input throws
 * IllegalArgumentException.
 */
package com.syratec.util;

public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(String s) {
        return java.util.Base64.getDecoder().decode(s);
    }
}
