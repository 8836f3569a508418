/*
 * Kinds of restriction a CRM field can carry, plus the display patterns offered for time, date and
 * time-period formats.
 */
package com.syratec.cc.interfaces;

public enum CRMFieldRestrictionType {
    /**
     * ValidatorFactory acts on MIN, MAX, REGEXP, SET, MULTISET, PRECISION and SCALE.
     */
    MIN, MAX, REGEXP, REQUIRED, SET, MULTISET, PRECISION, SCALE, TIME_FORMAT, DATE_FORMAT, TIME_PERIOD_FORMAT,
    CURRENCY_TYPE, DEFAULT_VALUE;

    // display patterns; the first of each list is the default
    public static final String[] TIME_FORMATS = {"HH:mm", "HH:mm:ss", "hh:mm a", "hh:mm:ss a"};
    public static final String[] DATE_FORMATS = {"MM/dd/yyyy", "dd.MM.yyyy", "yyyy-MM-dd", "MM/yyyy", "yyyy"};
    public static final String[] TIME_PERIOD_FORMATS = {"HH:mm:ss", "HH:mm"};
}
