/*
 * Builds strict SimpleDateFormat instances for the storage patterns. Dates come in UTC or in the
 * default zone; date-times and times of day are given to the millisecond in UTC.
 */
package com.syratec.cc.datatype.common.formatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/** The storage forms of date and time values; a new formatter on each call. */
public final class FormatterFactory {

    private FormatterFactory() {
    }

    public static DateFormat getDefaultDateFormatLocalTz() {
        return create("yyyy-MM-dd", TimeZone.getDefault());
    }

    public static DateFormat getDefaultDateFormat() {
        return create("yyyy-MM-dd", TimeZone.getTimeZone("UTC"));
    }

    public static DateFormat getDefaultDateTimeFormat() {
        return create("yyyy-MM-dd HH:mm:ss.SSS", TimeZone.getTimeZone("UTC"));
    }

    public static DateFormat getDefaultTimeFormat() {
        return create("HH:mm:ss.SSS", TimeZone.getTimeZone("UTC"));
    }

    /**
     * Non-lenient, so values such as month 13 or hour 25 raise ParseException instead of rolling
     * over. A fresh instance per call means callers never share one.
     */
    private static DateFormat create(String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(zone);
        format.setLenient(false);
        return format;
    }
}
