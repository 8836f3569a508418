package com.syratec.util;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    /** Calendar units from smallest to largest, with the format letters that show each. */
    private static final int[] FIELDS = {Calendar.MILLISECOND, Calendar.SECOND, Calendar.MINUTE,
            Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};
    private static final String[] LETTERS = {"S", "s", "m", "HhKk", "dDEuF", "ML", "yY"};

    private DateUtils() {
    }

    /** Moves the bound to the start of the smallest unit the date format shows. */
    public static Date adjustMinBound(Date bound, String dateFormat) {
        return adjust(bound, dateFormat, false);
    }

    /** Moves the bound to the end of the smallest unit the date format shows. */
    public static Date adjustMaxBound(Date bound, String dateFormat) {
        return adjust(bound, dateFormat, true);
    }

    private static Date adjust(Date bound, String dateFormat, boolean toMax) {
        String pattern = dateFormat.replaceAll("'[^']*'", "");
        int unit = 0;
        while (unit < FIELDS.length && !containsAny(pattern, LETTERS[unit])) {
            unit++;
        }
        if (unit == FIELDS.length) {
            return bound;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(bound);
        for (int i = unit - 1; i >= 0; i--) {
            cal.set(FIELDS[i], toMax ? cal.getActualMaximum(FIELDS[i]) : cal.getActualMinimum(FIELDS[i]));
        }
        return cal.getTime();
    }

    private static boolean containsAny(String pattern, String letters) {
        for (char c : letters.toCharArray()) {
            if (pattern.indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }
}
