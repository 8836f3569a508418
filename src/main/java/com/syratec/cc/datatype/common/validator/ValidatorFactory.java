/*
 * Builds a validator for a CRM field value from its data type and its restrictions. create sorts
 * the restrictions once into a map by type, pooling SET and MULTISET values in one list. It
 * returns a lambda that checks in this order: parse to a comparison key, e-mail or URL form, MIN,
 * MAX, REGEXP, PRECISION with SCALE, then set membership. key turns values and bounds into
 * comparable keys per type. Every failure raises ValidateException with a reason and an argument.
 */
package com.syratec.cc.datatype.common.validator;

import com.syratec.cc.datatype.common.formatter.FormatterFactory;
import com.syratec.cc.datatype.common.validator.exceptions.ValidateException;
import com.syratec.cc.datatype.common.validator.exceptions.ValidateException.Reason;
import com.syratec.cc.interfaces.CRMFieldRestrictionType;
import com.syratec.cc.interfaces.CRMFieldRestrictionValue;
import com.syratec.inf.interfaces.CRMFieldDataType;
import com.syratec.util.NetUtils;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class ValidatorFactory {

    /**
     * A single-method interface, so the lambda returned by create implements it.
     */
    public interface Validator {
        void validate(String value) throws ValidateException;
    }

    private ValidatorFactory() {
    }

    /** A validator of a value against the data type and the given restrictions (bounds in storage form). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Validator create(CRMFieldDataType type, Collection<CRMFieldRestrictionValue> restrictions,
            NumberFormat numberFormat) {
        Map<CRMFieldRestrictionType, String> r = new EnumMap<>(CRMFieldRestrictionType.class);
        List<String> set = new ArrayList<>();
        for (CRMFieldRestrictionValue v : restrictions) {
            CRMFieldRestrictionType t = v.getRestrictionType();
            if (t == CRMFieldRestrictionType.SET || t == CRMFieldRestrictionType.MULTISET) {
                set.add(v.getValue());
            } else {
                // A repeated restriction type keeps only its last value.
                r.put(t, v.getValue());
            }
        }
        // For text types MIN and MAX are lengths, so failures are reported as TOO_SHORT or
        // TOO_LONG.
        boolean text = type == CRMFieldDataType.STRING || type == CRMFieldDataType.EMAIL || type == CRMFieldDataType.URL;
        return value -> {
            // Parsing comes first, so an unparsable value fails with INVALID before any
            // restriction is checked. Bounds are parsed with bound set to true, in storage form.
            Comparable key = key(type, value, numberFormat, false);
            // && binds tighter than ||, so this reads as an e-mail with a bad address, or a URL
            // with a bad URL.
            if (type == CRMFieldDataType.EMAIL && !NetUtils.isEMailValid(value) || type == CRMFieldDataType.URL && !isUrl(value)) {
                throw new ValidateException(Reason.INVALID, type.name().toLowerCase());
            }
            String min = r.get(CRMFieldRestrictionType.MIN);
            // Example: for STRING with MIN 3, "ab" has key 2 against bound 3, so it fails with
            // TOO_SHORT and argument 3.
            if (min != null && key.compareTo(key(type, min, numberFormat, true)) < 0) {
                throw new ValidateException(text ? Reason.TOO_SHORT : Reason.LESS_THAN_MIN, min);
            }
            String max = r.get(CRMFieldRestrictionType.MAX);
            if (max != null && key.compareTo(key(type, max, numberFormat, true)) > 0) {
                throw new ValidateException(text ? Reason.TOO_LONG : Reason.GREATER_THAN_MAX, max);
            }
            String regexp = r.get(CRMFieldRestrictionType.REGEXP);
            // Pattern.matches must match the whole value, not just a part of it.
            if (regexp != null && !Pattern.matches(regexp, value)) {
                throw new ValidateException(Reason.NO_MATCH, regexp);
            }
            String precision = r.get(CRMFieldRestrictionType.PRECISION);
            // Only number types produce a BigDecimal key. SCALE defaults to 0. PRECISION or SCALE
            // text that is not an integer raises NumberFormatException rather than
            // ValidateException.
            if (precision != null && key instanceof BigDecimal) {
                int scale = Integer.parseInt(r.getOrDefault(CRMFieldRestrictionType.SCALE, "0"));
                new NumberValidator(Integer.parseInt(precision), scale).validate(key);
            }
            // Numbers compare by value, so set member "1.50" matches input 1.5. Other types
            // compare the raw text exactly.
            if (!set.isEmpty() && set.stream().noneMatch(m -> key instanceof BigDecimal
                    ? new BigDecimal(m.trim()).compareTo((BigDecimal) key) == 0 : m.equals(value))) {
                throw new ValidateException(Reason.NOT_IN_SET, value);
            }
        };
    }

    /** Numbers as BigDecimal, texts by length (bounds are lengths), dates as instants, times as local time of day. */
    private static Comparable key(CRMFieldDataType type, String s, NumberFormat numberFormat, boolean bound)
            throws ValidateException {
        Comparable<?> key;
        try {
            switch (type) {
                case NUMBER:
                case CURRENCY:
                case PERCENT:
                    // Bounds are plain decimal storage text. The input goes through the given
                    // NumberFormat: "1,234.5" with a US format becomes 1234.5.
                    key = bound ? new BigDecimal(s.trim()) : parseNumber(s.trim(), numberFormat);
                    break;
                case DATE:
                    key = FormatterFactory.getDefaultDateFormat().parse(s);
                    break;
                case DATE_TIME:
                    key = FormatterFactory.getDefaultDateTimeFormat().parse(s);
                    break;
                case TIME:
                    Date d = FormatterFactory.getDefaultTimeFormat().parse(s);
                    // Local millis since midnight. With a +1h offset, 23:30 gives 84600000 +
                    // 3600000 = 88200000, and floorMod wraps that to 1800000.
                    key = Math.floorMod(d.getTime() + TimeZone.getDefault().getOffset(d.getTime()), 86400000L);
                    break;
                case TIME_PERIOD:
                    key = Long.parseLong(s.trim());
                    break;
                default:
                    // For text types, bounds are integer lengths and the value's key is its char
                    // count.
                    key = bound ? Long.parseLong(s.trim()) : (long) s.length();
                    break;
            }
        } catch (ParseException | NumberFormatException e) {
            // The message names the type in words, for example DATE_TIME becomes "date time".
            throw new ValidateException(Reason.INVALID, type.name().toLowerCase().replace('_', ' '));
        }
        return key;
    }

    private static BigDecimal parseNumber(String s, NumberFormat numberFormat) {
        ParsePosition position = new ParsePosition(0);
        Number n = numberFormat.parse(s, position);
        // NumberFormat.parse stops at the first bad character. Requiring the index to reach the
        // end rejects trailing text such as "12abc".
        if (n == null || position.getIndex() != s.length()) {
            throw new NumberFormatException(s);
        }
        return new BigDecimal(n.toString());
    }

    private static boolean isUrl(String value) {
        try {
            URI uri = new URI(value);
            // Relative URIs and those without a host, such as mailto:x, fail.
            return uri.getScheme() != null && uri.getHost() != null;
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
