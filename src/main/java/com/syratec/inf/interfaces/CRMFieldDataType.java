/*
 * Lists CRM field data types and, through isValidRestriction, which restriction kinds each type
 * may carry. Text and number types share the set checks.
 */
package com.syratec.inf.interfaces;

import com.syratec.cc.interfaces.CRMFieldRestrictionType;

public enum CRMFieldDataType {
    STRING, EMAIL, URL, NUMBER, CURRENCY, PERCENT, DATE, TIME, DATE_TIME, TIME_PERIOD;

    public boolean isValidRestriction(CRMFieldRestrictionType type) {
        boolean text = this == STRING || this == EMAIL || this == URL;
        boolean number = this == NUMBER || this == CURRENCY || this == PERCENT;
        switch (type) {
            case REGEXP:
                return text;
            case SET:
            case MULTISET:
                // Example: PERCENT with SET is allowed as a number type, while DATE with SET is
                // not.
                return text || number;
            case PRECISION:
            case SCALE:
                return number;
            case CURRENCY_TYPE:
                return this == CURRENCY;
            case DATE_FORMAT:
                // DATE_TIME passes both this check and the time format check below.
                return this == DATE || this == DATE_TIME;
            case TIME_FORMAT:
                return this == TIME || this == DATE_TIME;
            case TIME_PERIOD_FORMAT:
                return this == TIME_PERIOD;
            default:
                // Restriction kinds not listed above are allowed for every data type.
                return true;
        }
    }
}
