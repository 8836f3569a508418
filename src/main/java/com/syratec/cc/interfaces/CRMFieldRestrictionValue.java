/*
 * Immutable restriction of one CRM field: an id, a type and the value as text. The private
 * constructor routes creation through the static factories. Each factory fixes the type, turns its
 * argument into text and leaves the id null. unsafeCreate accepts any id, type and value.
 */
package com.syratec.cc.interfaces;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;

@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class CRMFieldRestrictionValue {
    Long id;
    CRMFieldRestrictionType restrictionType;
    String value;

    /** The value is not checked against the restriction type. */
    public static CRMFieldRestrictionValue unsafeCreate(Long id, CRMFieldRestrictionType type, String value) {
        return new CRMFieldRestrictionValue(id, type, value);
    }

    public static CRMFieldRestrictionValue createPrecision(int total) {
        // Precision and scale become decimal text, which ValidatorFactory reads back with
        // Integer.parseInt.
        return unsafeCreate(null, CRMFieldRestrictionType.PRECISION, String.valueOf(total));
    }

    public static CRMFieldRestrictionValue createScale(int after) {
        return unsafeCreate(null, CRMFieldRestrictionType.SCALE, String.valueOf(after));
    }

    public static CRMFieldRestrictionValue createCurrencyType(CurrencyType type) {
        // Stores the currency's numeric id, not its name. CurrencyType.getCurrencyTypeById maps it
        // back.
        return unsafeCreate(null, CRMFieldRestrictionType.CURRENCY_TYPE, String.valueOf(type.getId()));
    }

    public static CRMFieldRestrictionValue createDateFormat(String format) {
        // The format text is stored as given. CRMFieldRestrictionType lists the patterns offered.
        return unsafeCreate(null, CRMFieldRestrictionType.DATE_FORMAT, format);
    }

    public static CRMFieldRestrictionValue createTimeFormat(String format) {
        return unsafeCreate(null, CRMFieldRestrictionType.TIME_FORMAT, format);
    }

    public static CRMFieldRestrictionValue createTimePeriodFormat(String format) {
        return unsafeCreate(null, CRMFieldRestrictionType.TIME_PERIOD_FORMAT, format);
    }

    public static CRMFieldRestrictionValue createDefaultValue(String value) {
        return unsafeCreate(null, CRMFieldRestrictionType.DEFAULT_VALUE, value);
    }
}
