package com.syratec.cc.datatype.common;

import com.syratec.cc.datatype.common.formatter.FormatterFactory;
import com.syratec.inf.interfaces.CRMFieldDataType;

import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

public final class FormattedTimeChecker {

    private FormattedTimeChecker() {
    }

    /**
     * True when the stored value loses nothing shown in the format: below the format's finest unit it is
     * either zero or the unit's last millisecond (an end bound such as 23:59:59.999). Types without a time
     * part always pass; TIME_PERIOD values are seconds.
     */
    public static boolean isFormatSatisfied(CRMFieldDataType type, String format, String value) {
        long millis;
        try {
            if (type == CRMFieldDataType.TIME_PERIOD) {
                millis = Long.parseLong(value.trim()) * 1000;
            } else if (type == CRMFieldDataType.TIME || type == CRMFieldDataType.DATE_TIME) {
                Date date = (type == CRMFieldDataType.TIME ? FormatterFactory.getDefaultTimeFormat()
                        : FormatterFactory.getDefaultDateTimeFormat()).parse(value);
                millis = date.getTime() + TimeZone.getDefault().getOffset(date.getTime());
            } else {
                return true;
            }
        } catch (ParseException | NumberFormatException e) {
            return false;
        }
        long unit = format.contains("S") ? 1 : format.contains("s") ? 1000 : format.contains("m") ? 60000 : 3600000;
        long rest = Math.floorMod(millis, unit);
        return rest == 0 || rest == unit - 1;
    }
}
