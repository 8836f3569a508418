/*
 * Provides the start of the current day as a zoned date-time in the JVM's default time zone.
 */
package com.syratec.cc.datatype.common.formatter;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class DateFormatter {

    private DateFormatter() {
    }

    /** Today at 00:00 in the JVM's default zone. */
    public static ZonedDateTime getZeroTimeInCurrentTZ() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault());
    }
}
