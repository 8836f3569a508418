package com.syratec.util;

import java.util.regex.Pattern;

public final class NetUtils {
    private static final Pattern EMAIL = Pattern.compile(
            "[\\w!#$%&'*+/=?^`{|}~-]+(\\.[\\w!#$%&'*+/=?^`{|}~-]+)*@[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)+");

    private NetUtils() {
    }

    /** Syntax check of one address, local@domain with a dotted domain. */
    public static boolean isEMailValid(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
