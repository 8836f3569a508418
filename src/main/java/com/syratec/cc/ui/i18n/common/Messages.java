/*
 * Holds shared warning texts for checking entered values, defaults, minimum and maximum ranges,
 * dates, regular expressions and predefined lists. The texts marked {0} are patterns whose
 * placeholder the caller fills with the expected format.
 */
package com.syratec.cc.ui.i18n.common;

public final class Messages {
    public static final String WARN_EMPTY_VALUE = "The value is empty.";
    public static final String WARN_DEFAULT_VALUE_EMPTY = "The default value is empty.";
    /**
     * Ends with a colon and a space, so the caller appends the concrete problem right after it.
     */
    public static final String WARN_DEFAULT_VALUE_WRONG = "The default value is wrong: ";
    /** {0} = format. */
    public static final String WARN_DEFAULT_VALUE_NOT_PASS_FORMAT = "The default value does not match the format {0}.";
    /** {0} = format. */
    public static final String WARN_VALUE_FORMAT = "Enter the value in the format {0}.";
    public static final String WAR_MIN_VALUE_INVALID = "The minimum value is invalid.";
    public static final String WAR_MAX_VALUE_INVALID = "The maximum value is invalid.";
    /** {0} = format. */
    public static final String WARN_MIN_VALUE_NOT_PASS_FORMAT = "The minimum value does not match the format {0}.";
    /** {0} = format. */
    public static final String WARN_MAX_VALUE_NOT_PASS_FORMAT = "The maximum value does not match the format {0}.";
    /**
     * Numeric ranges, length ranges and date ranges each have their own wording for a minimum
     * above the maximum.
     */
    public static final String WAR_MIN_VALUE_GREATER = "The minimum value is greater than the maximum value.";
    public static final String WAR_MIN_LENGTH_GREATER = "The minimum length is greater than the maximum length.";
    public static final String WAR_MIN_VALUE_LATER = "The minimum date is later than the maximum date.";
    public static final String WARN_DATE_INVALID = "The date is invalid.";
    public static final String WAR_REGEXP_EMPTY = "The regular expression is empty.";
    public static final String WAR_REGEXP_INVALID = "The regular expression is invalid.";
    public static final String WAR_PREDEFINED_LIST_EMPTY = "The list of predefined values is empty.";

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private Messages() {
    }
}
