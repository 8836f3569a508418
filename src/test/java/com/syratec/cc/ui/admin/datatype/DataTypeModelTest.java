/*
 * Tests DataTypeModel, which turns a field data type and its restriction list into editable
 * settings such as digit counts, bounds, value sets and formats. getRestrictions turns those
 * settings back into a list, or throws TypeException when they are invalid. The helpers build
 * restrictions without checks and wrap them in a model that uses a fixed number format. They also
 * read the value of one restriction, or the message that getRestrictions throws.
 */
package com.syratec.cc.ui.admin.datatype;

import com.syratec.cc.interfaces.CRMFieldRestrictionType;
import com.syratec.cc.interfaces.CRMFieldRestrictionValue;
import com.syratec.cc.ui.common.crmfieldtype.TypeException;
import com.syratec.cc.ui.common.crmfieldtype.TypeSettings;
import com.syratec.cc.ui.i18n.common.Messages;
import com.syratec.inf.interfaces.CRMFieldDataType;
import com.syratec.inf.interfaces.CrmMappedContentType;
import org.junit.jupiter.api.Test;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

import static com.syratec.cc.interfaces.CRMFieldRestrictionType.*;
import static org.junit.jupiter.api.Assertions.*;

class DataTypeModelTest {

    /**
     * A fixed US format keeps number parsing the same whatever the machine's locale.
     */
    private static final TypeSettings SETTINGS = new TypeSettings(NumberFormat.getInstance(Locale.US));

    private static CRMFieldRestrictionValue r(CRMFieldRestrictionType type, String value) {
        // Using unsafeCreate lets invalid values reach the model, so the tests see the model's own
        // checks.
        return CRMFieldRestrictionValue.unsafeCreate(null, type, value);
    }

    private static DataTypeModel model(CRMFieldDataType type, CRMFieldRestrictionValue... restrictions) {
        // The restrictions are copied into a mutable list, since the model may add or remove
        // entries.
        return new DataTypeModel(type, new ArrayList<>(Arrays.asList(restrictions)), true, SETTINGS);
    }

    private static String value(DataTypeModel m, CRMFieldRestrictionType type) throws TypeException {
        // Returns the value of the first restriction of that type, or null when there is none.
        return m.getRestrictions().stream().filter(v -> v.getRestrictionType() == type)
                .map(CRMFieldRestrictionValue::getValue).findFirst().orElse(null);
    }

    private static String error(DataTypeModel m) {
        return assertThrows(TypeException.class, m::getRestrictions).getMessage();
    }

    @Test
    void precisionIsSplitAndWrittenBackAsTotal() throws Exception {
        // PRECISION holds the total number of digits: 7 with scale 2 gives 7 - 2 = 5 digits before
        // the point, and getRestrictions writes back the total of 7, not 5.
        DataTypeModel m = model(CRMFieldDataType.NUMBER, r(PRECISION, "7"), r(SCALE, "2"));
        assertEquals(5, m.getDigitsBefore());
        assertEquals(2, m.getDigitsAfter());
        assertEquals("7", value(m, PRECISION));
        assertEquals("2", value(m, SCALE));
    }

    @Test
    void combinationsOfSetWithOtherRestrictions() {
        DataTypeModel m = model(CRMFieldDataType.STRING, r(REGEXP, "a+"));
        // SET is not added while the field already has a REGEXP restriction.
        m.addRestriction(SET);
        assertFalse(m.isRestrictionAdded(SET));

        m = model(CRMFieldDataType.STRING, r(MULTISET, "a"), r(MULTISET, "b"));
        // Loaded MULTISET values count as SET being added, and removing SET clears MULTISET as
        // well.
        assertTrue(m.isRestrictionAdded(SET));
        m.removeRestriction(SET);
        assertFalse(m.isRestrictionAdded(MULTISET));
    }

    @Test
    void dataTypeChangeResetsDigitsAndBounds() throws Exception {
        DataTypeModel m = model(CRMFieldDataType.NUMBER, r(PRECISION, "9"), r(SCALE, "3"), r(MIN, "1"), r(MAX, "9"));
        // Switching to CURRENCY and back discards the loaded 9 total and 3 scale and both bounds,
        // leaving 5 digits before the point and 0 after.
        m.setDataType(CRMFieldDataType.CURRENCY);
        m.setDataType(CRMFieldDataType.NUMBER);
        assertEquals(5, m.getDigitsBefore());
        assertEquals(0, m.getDigitsAfter());
        assertNull(m.getMin());
        assertNull(m.getMax());
    }

    @Test
    void digitsOverSixteenAreRefused() throws Exception {
        DataTypeModel m = model(CRMFieldDataType.CURRENCY);
        // With 14 digits before the point, raising that to 15 or the digits after to 3 is refused,
        // and a refused change leaves the old value of 14 in place.
        m.setDigitsBefore(14);
        assertThrows(DataTypeException.class, () -> m.setDigitsBefore(15));
        assertThrows(DataTypeException.class, () -> m.setDigitsAfter(3));
        assertEquals(14, m.getDigitsBefore());
    }

    @Test
    void invalidRestrictionsAreRefused() {
        // The same MIN greater than MAX pair gives a value message for NUMBER and a length message
        // for STRING.
        assertEquals(Messages.WAR_MIN_VALUE_GREATER, error(model(CRMFieldDataType.NUMBER, r(MIN, "10"), r(MAX, "2"))));
        assertEquals(Messages.WAR_MIN_LENGTH_GREATER, error(model(CRMFieldDataType.STRING, r(MIN, "5"), r(MAX, "2"))));
        // A six-digit maximum is refused for a NUMBER built without PRECISION, and its message has
        // more text after the warning.
        assertTrue(error(model(CRMFieldDataType.NUMBER, r(MAX, "123456"))).startsWith(Messages.WAR_MAX_VALUE_INVALID));
        // A blank pattern counts as empty, while "(a" parses as an invalid pattern.
        assertEquals(Messages.WAR_REGEXP_EMPTY, error(model(CRMFieldDataType.STRING, r(REGEXP, " "))));
        assertEquals(Messages.WAR_REGEXP_INVALID, error(model(CRMFieldDataType.STRING, r(REGEXP, "(a"))));

        DataTypeModel m = model(CRMFieldDataType.STRING);
        // A SET that was added but has no values is refused.
        m.addRestriction(SET);
        assertEquals(Messages.WAR_PREDEFINED_LIST_EMPTY, error(m));
        // A fractional set value is refused for a NUMBER that has no SCALE restriction.
        assertThrows(TypeException.class, () -> model(CRMFieldDataType.NUMBER, r(SET, "1"), r(SET, "1.5")).getRestrictions());
    }

    @Test
    void defaultValueMustMeetTheRestrictions() throws Exception {
        // A default outside the set is refused, and REQUIRED with an empty value is refused. A
        // default that is in the set is kept as it is.
        assertTrue(error(model(CRMFieldDataType.STRING, r(SET, "x"), r(DEFAULT_VALUE, "y")))
                .startsWith(Messages.WARN_DEFAULT_VALUE_WRONG));
        assertEquals(Messages.WARN_DEFAULT_VALUE_EMPTY, error(model(CRMFieldDataType.STRING, r(REQUIRED, ""))));
        assertEquals("x", value(model(CRMFieldDataType.STRING, r(SET, "x"), r(DEFAULT_VALUE, "x")), DEFAULT_VALUE));
    }

    @Test
    void mappedTypeGivesOnlyItsFormats() throws Exception {
        // With a mapped content type, only the format restrictions survive: MIN is dropped, and
        // TIME_FORMAT appears although it was not passed in.
        DataTypeModel m = new DataTypeModel(CRMFieldDataType.DATE_TIME,
                List.of(r(MIN, "x"), r(DATE_FORMAT, "yyyy-MM-dd")), CrmMappedContentType.LAST_ATTEMPT_TIME, true, SETTINGS);
        Set<CRMFieldRestrictionType> types = m.getRestrictions().stream()
                .map(CRMFieldRestrictionValue::getRestrictionType).collect(Collectors.toSet());
        assertEquals(Set.of(DATE_FORMAT, TIME_FORMAT), types);
        assertEquals("yyyy-MM-dd", value(m, DATE_FORMAT));
    }

    @Test
    void wholeDayTimeRangeIsAcceptedWestOfUtc() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        // The default zone is changed for this test and restored in finally, so later tests see
        // the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            DataTypeModel m = model(CRMFieldDataType.TIME, r(MIN, "05:00:00.000"));
            // With only MIN given, MAX defaults to one millisecond before it, so the range wraps
            // round and covers the whole day. That derived value is also written back into the
            // restrictions.
            assertEquals("04:59:59.999", m.getMax());
            assertEquals("04:59:59.999", value(m, MAX));
            // An explicit range from 04:00 to 06:00, set in this zone, is refused with the
            // min-later message.
            m.setMin("04:00:00.000");
            m.setMax("06:00:00.000");
            assertEquals(Messages.WAR_MIN_VALUE_LATER, error(m));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
