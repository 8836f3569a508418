/*
 * Checks that a stored period, time or date-time value carries no precision finer than its display
 * format. The value is turned into milliseconds on the local clock, and the format's finest letter
 * sets a unit. The value is accepted when its remainder is zero or one millisecond short of a
 * unit. Other data types always pass, and unparsable text fails.
 */
package com.syratec.cc.datatype.common;

import com.syratec.cc.datatype.common.formatter.FormatterFactory;
import com.syratec.inf.interfaces.CRMFieldDataType;

import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

public final class FormattedTimeChecker {

    private FormattedTimeChecker() {
    }

    /** True when the value has nothing below the format's finest unit or is its last millisecond; periods are seconds. */
    public static boolean isFormatSatisfied(CRMFieldDataType type, String format, String value) {
        long millis;
        try {
            if (type == CRMFieldDataType.TIME_PERIOD) {
                // Periods are whole seconds, so they are scaled to millis. The trim allows
                // surrounding blanks.
                millis = Long.parseLong(value.trim()) * 1000;
            } else if (type == CRMFieldDataType.TIME || type == CRMFieldDataType.DATE_TIME) {
                Date date = (type == CRMFieldDataType.TIME ? FormatterFactory.getDefaultTimeFormat()
                        : FormatterFactory.getDefaultDateTimeFormat()).parse(value);
                // Adding the default zone's offset shifts the UTC-parsed instant to local
                // wall-clock millis, so minute and hour units line up with local time.
                millis = date.getTime() + TimeZone.getDefault().getOffset(date.getTime());
            } else {
                return true;
            }
        } catch (ParseException | NumberFormatException e) {
            return false;
        }
        // Example: "HH:mm" has no S or s but has m, so the unit is 60000. 10:15:00.000 leaves 0
        // and 10:15:59.999 leaves 59999; both pass.
        long unit = format.contains("S") ? 1 : format.contains("s") ? 1000 : format.contains("m") ? 60000 : 3600000;
        // floorMod keeps the remainder non-negative for instants before the epoch.
        long rest = Math.floorMod(millis, unit);
        return rest == 0 || rest == unit - 1;
    }
}
