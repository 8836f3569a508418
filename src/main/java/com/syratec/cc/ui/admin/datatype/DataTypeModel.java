/*
 * Holds the editable state of a CRM field's data type for an admin screen and turns that state
 * back into restriction values. The state covers the data type, the view type, the mapped content
 * type, the restriction kinds that are switched on and their values. The private constructor reads
 * the given restriction values into fields and fills in default formats and currency. It also adds
 * a listener so that edits to the predefined values model re-pick the view type and notify this
 * model's listeners. Setters change one piece of state and notify listeners, while setDataType and
 * setMappedType rebuild the restriction set around the new type. getRestrictions is the exit
 * point: for unmapped or attempts-mapped fields it validates, builds the values and merges in a
 * checked default value, throwing TypeException at the first problem; other mappings yield only
 * date and time formats.
 */
package com.syratec.cc.ui.admin.datatype;

import com.syratec.cc.datatype.common.FormattedTimeChecker;
import com.syratec.cc.datatype.common.formatter.DateFormatter;
import com.syratec.cc.datatype.common.formatter.FormatterFactory;
import com.syratec.cc.datatype.common.validator.NumberValidator;
import com.syratec.cc.datatype.common.validator.ValidatorFactory;
import com.syratec.cc.datatype.common.validator.exceptions.ValidateException;
import com.syratec.cc.interfaces.CRMFieldRestrictionType;
import com.syratec.cc.interfaces.CRMFieldRestrictionValue;
import com.syratec.cc.interfaces.CurrencyType;
import com.syratec.cc.interfaces.FieldViewType;
import com.syratec.cc.ui.admin.datatype.defaultvalue.DefaultValueModel;
import com.syratec.cc.ui.common.crmfieldtype.DisplayFormatGetter;
import com.syratec.cc.ui.common.crmfieldtype.TypeException;
import com.syratec.cc.ui.common.crmfieldtype.TypeExceptionTranslator;
import com.syratec.cc.ui.common.crmfieldtype.TypeSettings;
import com.syratec.cc.ui.common.crmfieldtype.TypedComponentFactory;
import com.syratec.cc.ui.i18n.common.Messages;
import com.syratec.inf.interfaces.CRMFieldDataType;
import com.syratec.inf.interfaces.CrmMappedContentType;
import com.syratec.inf.interfaces.ValueDomains;
import com.syratec.ui.mvc.AbstractModel;
import com.syratec.ui.mvc.ModelListener;
import com.syratec.util.DateUtils;
import com.syratec.util.FieldAppender;
import com.syratec.util.Logger;
import com.syratec.util.StrUtils;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Setters return early when the value is unchanged, so listeners hear only of real changes;
 * addRestriction and removeRestriction are the exceptions and always notify.
 */
public class DataTypeModel extends AbstractModel implements DisplayFormatGetter {

    private static final Logger LOG = new Logger(DataTypeModel.class);

    /**
     * Replaced by setDataType, and by setMappedType when the model is editable. The digit maps and
     * the restriction checks all look up their values by this type.
     */
    private CRMFieldDataType dataType;
    /**
     * May stay null: two of the public constructors pass none, and setDataType only replaces a
     * non-null view type that no longer fits.
     */
    private FieldViewType viewType;

    /**
     * Restriction kinds currently switched on. Seeded from the initial values, then grown or
     * shrunk by addRestriction, removeRestriction and setDataType; MULTISET is only ever added
     * while SET is present.
     */
    private final Set<CRMFieldRestrictionType> restrictionTypes;

    /**
     * The values exactly as passed to the constructor; returned as they are by
     * getInitialRestrictions and also given to the predefined values model.
     */
    private final Collection<CRMFieldRestrictionValue> restrictions;

    /**
     * NONE and ATTEMPTS_FOR_LAST_CAMPAIGN keep full restriction editing; any other mapping narrows
     * the output to date and time formats.
     */
    private CrmMappedContentType mappedType;
    /**
     * Fixed at construction. It decides whether a mapping change also resets the data type and
     * whether each restriction can be edited.
     */
    private final boolean editable;

    //digits before point for subset of all types
    private Map<CRMFieldDataType, Integer> numberOfDigitsBeforeForTypes;
    //digits after point for subset of all types
    private Map<CRMFieldDataType, Integer> numberOfDigitsAfterForTypes;
    /**
     * Bounds are kept as text. Numeric types compare them as doubles, while STRING, EMAIL and URL
     * parse them as longs and report a length error. For DATE they are rewritten by updateMinValue
     * and updateMaxValue.
     */
    private String min;
    private String max;
    /**
     * Checked only for being non-blank and compilable, and only when getRestrictions runs.
     */
    private String regexp;
    /**
     * Each format falls back to the first entry of its constant array when no initial restriction
     * sets it.
     */
    private String dateFormat;
    private String timeFormat;
    private String timePeriodFormat;
    /**
     * Created only by the two constructors that ask for it; while it is null, every default-value
     * step in getRestrictions is skipped.
     */
    private DefaultValueModel defaultValueModel;

    /**
     * Falls back to DOLLAR when no usable currency id was given.
     */
    private CurrencyType currencyType;

    /**
     * Owns the SET values; its edits reach this model's listeners through the listener added in
     * the constructor.
     */
    private final PredefinedValuesModel predefinedValuesModel;

    /**
     * Supplies the number format used when a simple default value is validated.
     */
    private final TypeSettings typeSettings;

    /**
     * Set by setMappedType and cleared by setDataType, so setting the same data type again after a
     * mapping change is not skipped as a no-op.
     */
    private boolean isMappedTypeChanged;

    /**
     * For mapped fields: no default value model is built, and predefined values are editable only
     * when the model itself is.
     */
    public DataTypeModel(CRMFieldDataType dataType, Collection<CRMFieldRestrictionValue> restrictions,
            CrmMappedContentType mappedType, boolean editable, TypeSettings typeSettings) {
        this(dataType, null, restrictions, mappedType, editable, false, true, typeSettings);
    }

    /**
     * Unmapped field without a view type; a default value model is built, and predefined values
     * follow the editable flag.
     */
    public DataTypeModel(CRMFieldDataType dataType, Collection<CRMFieldRestrictionValue> restrictions, boolean editable,
            TypeSettings typeSettings) {
        this(dataType, null, restrictions, CrmMappedContentType.NONE, editable, true, false, typeSettings);
    }

    /**
     * Unmapped field with a view type; predefined values are always editable and a default value
     * model is built.
     */
    public DataTypeModel(CRMFieldDataType dataType, FieldViewType viewType,
            Collection<CRMFieldRestrictionValue> restrictions, boolean editable, TypeSettings typeSettings) {
        this(dataType, viewType, restrictions, CrmMappedContentType.NONE, editable, true, true, typeSettings);
    }

    /**
     * Shared constructor. The steps run in order because later steps read state that earlier ones
     * set.
     */
    private DataTypeModel(CRMFieldDataType dataType, FieldViewType viewType,
            Collection<CRMFieldRestrictionValue> restrictions, CrmMappedContentType mappedType,
            boolean editable, boolean hasDefaultValueModel, boolean isPredefinedValuesEditable,
            TypeSettings typeSettings) {
        LOG.entering("<init>", new Object[] {dataType, restrictions, mappedType, editable});
        this.dataType = dataType;
        this.viewType = viewType;
        this.mappedType = mappedType;
        this.editable = editable;
        this.restrictions = restrictions;
        // Predefined values are editable if either the flag or the model itself allows it.
        this.predefinedValuesModel = new PredefinedValuesModel(isPredefinedValuesEditable || editable, restrictions);
        this.typeSettings = typeSettings;

        // A change in predefined values can change which views fit, so the view type is re-picked
        // before listeners are told.
        this.predefinedValuesModel.addListener(new ModelListener() {
            @Override
            public void changed() {
                updateViewType();
                notifyListeners();
            }
        });

        // The digit maps must exist before initRestriction writes PRECISION and SCALE into them.
        createDigitsBefore();
        createDigitsAfter();
        this.restrictionTypes = new HashSet<>();
        for (CRMFieldRestrictionValue r : restrictions) {
            initRestriction(r);
        }
        // With isSet true, a TIME field that carries only one bound gets the other filled with a
        // whole-day default.
        checkAndSetMinMaxOfTime(true);
        // Example: PRECISION 10 with SCALE 2 leaves 8 digits before the point. Without a SCALE
        // value, the type's default digits after the point are subtracted instead, 0 for NUMBER.
        if (restrictionTypes.contains(CRMFieldRestrictionType.PRECISION)) {
            // stored precision is the total digit count, keep only the digits before the point
            this.numberOfDigitsBeforeForTypes.put(dataType, numberOfDigitsBeforeForTypes.get(dataType)
                    - numberOfDigitsAfterForTypes.get(dataType));
        }
        // The fallbacks run after the loop, so only formats missing from the initial restrictions
        // get a default.
        if (timeFormat == null) {
            timeFormat = CRMFieldRestrictionType.TIME_FORMATS[0];
        }
        if (dateFormat == null) {
            dateFormat = CRMFieldRestrictionType.DATE_FORMATS[0];
        }
        if (timePeriodFormat == null) {
            timePeriodFormat = CRMFieldRestrictionType.TIME_PERIOD_FORMATS[0];
        }
        if (currencyType == null) {
            currencyType = CurrencyType.DOLLAR;
        }
        // MULTISET implies SET, so both are marked even when only MULTISET was stored.
        if (restrictionTypes.contains(CRMFieldRestrictionType.MULTISET)) {
            restrictionTypes.add(CRMFieldRestrictionType.SET);
        }
        // Built after every field above is set, because the new DefaultValueModel is handed this
        // model.
        if (hasDefaultValueModel) {
            this.defaultValueModel = new DefaultValueModel(this);
        }
    }

    public PredefinedValuesModel getPredefinedValuesModel() {
        return this.predefinedValuesModel;
    }

    public boolean isMappedTypeChanged() {
        return this.isMappedTypeChanged;
    }

    /**
     * Passing the current value does nothing. Otherwise the change is recorded and, when editable,
     * the data type is reset to the mapping's default. Restriction kinds are not rebuilt here;
     * that happens on the next setDataType, which the flag forces to run.
     */
    public void setMappedType(CrmMappedContentType value) {
        LOG.entering("setMappedType", new Object[] {value});
        if (value == this.mappedType) {
            return;
        }
        this.mappedType = value;
        this.isMappedTypeChanged = true;
        if (this.editable) {
            this.dataType = this.mappedType.getDefaultDataType();
        }
        notifyListeners();
    }

    CrmMappedContentType getMappedType() {
        return mappedType;
    }

    /**
     * All checks run before any value is built. Their order is min/max, regexp, then set values;
     * after building, the default value is checked against the built list.
     */
    public Collection<CRMFieldRestrictionValue> getRestrictions() throws TypeException {
        Collection<CRMFieldRestrictionValue> values;
        if (mappedType == CrmMappedContentType.NONE || mappedType == CrmMappedContentType.ATTEMPTS_FOR_LAST_CAMPAIGN) {
            validateMinMaxRestrictions();
            validateRegExpRestriction();
            validateSetValues();
            values = createRestrictions();
            updateDefaultValueRestriction(values);
        } else {
            // Other mappings skip all checks and return only the date and time formats the data
            // type supports.
            values = createMappedRestrictions();
        }
        return values;
    }

    public Collection<CRMFieldRestrictionValue> getInitialRestrictions() {
        return this.restrictions;
    }

    /**
     * Writes out only the precision, scale, currency and format kinds, with none of the
     * getRestrictions checks. Precision is the sum of the digits: for example 8 before plus 2
     * after gives precision 10 and scale 2.
     */
    public Collection<CRMFieldRestrictionValue> getPermanentRestrictions() {
        Collection<CRMFieldRestrictionValue> values = new ArrayList<>();
        if (restrictionTypes.contains(CRMFieldRestrictionType.PRECISION)) {
            values.add(CRMFieldRestrictionValue.createPrecision(getTotal()));
            values.add(CRMFieldRestrictionValue.createScale(getAfter()));
        }
        if (restrictionTypes.contains(CRMFieldRestrictionType.CURRENCY_TYPE)) {
            values.add(CRMFieldRestrictionValue.createCurrencyType(this.currencyType));
        }
        if (restrictionTypes.contains(CRMFieldRestrictionType.DATE_FORMAT)) {
            values.add(CRMFieldRestrictionValue.createDateFormat(this.dateFormat));
        }
        if (restrictionTypes.contains(CRMFieldRestrictionType.TIME_FORMAT)) {
            values.add(CRMFieldRestrictionValue.createTimeFormat(this.timeFormat));
        }
        if (restrictionTypes.contains(CRMFieldRestrictionType.TIME_PERIOD_FORMAT)) {
            values.add(CRMFieldRestrictionValue.createTimePeriodFormat(this.timePeriodFormat));
        }
        return values;
    }

    /**
     * Returns the live set for unmapped or attempts-mapped fields, so callers see later edits; for
     * other mappings a fresh list is built on each call.
     */
    public Collection<CRMFieldRestrictionType> getRestrictionTypes() {
        if (mappedType == CrmMappedContentType.NONE || mappedType == CrmMappedContentType.ATTEMPTS_FOR_LAST_CAMPAIGN) {
            return restrictionTypes;
        } else {
            return getMappedRestrictionTypes();
        }
    }

    public CRMFieldDataType getDataType() {
        return dataType;
    }

    public FieldViewType getViewType() {
        return viewType;
    }

    public DefaultValueModel getDefaultValueModel() {
        return defaultValueModel;
    }

    @Override
    public String toString() {
        return FieldAppender.objectToString(this);
    }

    /**
     * Skipped only when the type is unchanged and no mapping change is pending. The digit maps are
     * reset to their defaults, so custom digit counts are lost when the type changes.
     */
    void setDataType(CRMFieldDataType value) {
        LOG.entering("setDataType", new Object[] {value});
        if (dataType == value && !isMappedTypeChanged) {
            return;
        }
        this.isMappedTypeChanged = false;
        this.dataType = value;
        createDigitsBefore();
        createDigitsAfter();
        if (mappedType.equals(CrmMappedContentType.NONE)) {
            // Drops the kinds the new type cannot carry; removal goes through the iterator because
            // the set is being looped over.
            for (Iterator<CRMFieldRestrictionType> iter = restrictionTypes.iterator(); iter.hasNext(); ) {
                CRMFieldRestrictionType t = iter.next();
                if (!dataType.isValidRestriction(t)) {
                    iter.remove();
                }
            }
            // Set values belong to the old type, so they are discarded.
            this.predefinedValuesModel.removeAllValues();
            // Precision and scale are added as a pair, and only when precision is absent, so an
            // existing pair is left alone.
            if (dataType.isValidRestriction(CRMFieldRestrictionType.PRECISION) && !restrictionTypes.contains(CRMFieldRestrictionType.PRECISION)) {
                restrictionTypes.add(CRMFieldRestrictionType.PRECISION);
                restrictionTypes.add(CRMFieldRestrictionType.SCALE);
            }
            if (dataType.isValidRestriction(CRMFieldRestrictionType.DATE_FORMAT)) {
                restrictionTypes.add(CRMFieldRestrictionType.DATE_FORMAT);
            }
            if (dataType.isValidRestriction(CRMFieldRestrictionType.TIME_FORMAT)) {
                restrictionTypes.add(CRMFieldRestrictionType.TIME_FORMAT);
            }
            if (dataType.isValidRestriction(CRMFieldRestrictionType.TIME_PERIOD_FORMAT)) {
                restrictionTypes.add(CRMFieldRestrictionType.TIME_PERIOD_FORMAT);
            }
            if (dataType.isValidRestriction(CRMFieldRestrictionType.CURRENCY_TYPE)) {
                restrictionTypes.add(CRMFieldRestrictionType.CURRENCY_TYPE);
            }
            // Picks the first allowed view if the current one no longer fits; a null view type
            // stays null.
            Collection<FieldViewType> allowedFieldViewTypes = TypedComponentFactory.getViewTypes(dataType, restrictionTypes);
            if ((this.viewType != null) && (!allowedFieldViewTypes.contains(this.viewType))) {
                this.viewType = allowedFieldViewTypes.iterator().next();
            }
            // Bounds written for the old type are cleared, since they no longer apply.
            min = null;
            max = null;
        }
        // The attempts mapping keeps no user restrictions. Only NUMBER gets precision and scale,
        // with the digits before the point raised to what the mapping's range needs.
        if (mappedType.equals(CrmMappedContentType.ATTEMPTS_FOR_LAST_CAMPAIGN)) {
            restrictionTypes.clear();
            if (dataType == CRMFieldDataType.NUMBER) {
                restrictionTypes.add(CRMFieldRestrictionType.PRECISION);
                restrictionTypes.add(CRMFieldRestrictionType.SCALE);
                numberOfDigitsBeforeForTypes.put(CRMFieldDataType.NUMBER, this.getMinimumDigitsBefore());
            }
        }
        // With isSet false, a TIME field keeps MIN and MAX paired but gets no new values.
        checkAndSetMinMaxOfTime(false);
        this.notifyListeners();
    }

    /**
     * Accepted only when the value differs from the current one and is among the views allowed for
     * the current type and restrictions. Otherwise nothing changes and no listener is notified.
     */
    void setViewType(FieldViewType value) {
        LOG.entering("setViewType", new Object[] {value});
        if ((((this.viewType != null) && (!this.viewType.equals(value))) || ((this.viewType == null) && (value != null)))
                && TypedComponentFactory.getViewTypes(this.dataType, this.restrictionTypes).contains(value)) {
            this.viewType = value;
            this.notifyListeners();
        }
    }

    /**
     * When we add restriction, we can change viewType, because some views support some restrictions some does not.
     * So we need to check it.
     */
    void updateViewType() {
        // Relies on at least one allowed view, because iterator().next() throws
        // NoSuchElementException on an empty collection.
        Collection<FieldViewType> viewTypes = TypedComponentFactory.getViewTypes(getDataType(), this.restrictionTypes);
        if (!viewTypes.contains(this.viewType)) {
            this.viewType = viewTypes.iterator().next();
        }
    }

    /**
     * The attempts mapping is checked through isValidRestrictionForMappedType here, while
     * getRestrictionTypes treats it like NONE.
     */
    boolean isRestrictionVisible(CRMFieldRestrictionType type) {
        if (mappedType == CrmMappedContentType.NONE) {
            return dataType.isValidRestriction(type);
        } else {
            return isValidRestrictionForMappedType(type);
        }
    }

    /**
     * A restriction is enabled when the model is editable, the kind is valid for the type or
     * mapping, and it does not clash with kinds already added.
     */
    boolean isRestrictionEnable(CRMFieldRestrictionType type) {
        return isEditableForType(type) && isRestrictionVisible(type) && isAllowed(type);
    }

    boolean isRestrictionAdded(CRMFieldRestrictionType type) {
        return restrictionTypes.contains(type);
    }

    /**
     * For TIME, MIN and MAX are always added as a pair. Listeners are notified even when the kind
     * was rejected.
     */
    void addRestriction(CRMFieldRestrictionType value) {
        LOG.entering("addRestriction", new Object[] {value});
        if (dataType.isValidRestriction(value) && isAllowed(value)) {
            if (dataType == CRMFieldDataType.TIME && (value == CRMFieldRestrictionType.MAX || value == CRMFieldRestrictionType.MIN)) {
                restrictionTypes.add(CRMFieldRestrictionType.MIN);
                restrictionTypes.add(CRMFieldRestrictionType.MAX);
            } else {
                restrictionTypes.add(value);
            }
            updateViewType();
        }
        notifyListeners();
    }

    void removeRestriction(CRMFieldRestrictionType value) {
        LOG.entering("removeRestriction", new Object[] {value});
        // Removing either TIME bound removes both, matching addRestriction.
        if (dataType == CRMFieldDataType.TIME && (value == CRMFieldRestrictionType.MAX || value == CRMFieldRestrictionType.MIN)) {
            restrictionTypes.remove(CRMFieldRestrictionType.MIN);
            restrictionTypes.remove(CRMFieldRestrictionType.MAX);
        } else {
            restrictionTypes.remove(value);
        }
        // MULTISET cannot stand without SET, so it is removed too, and the view is re-picked
        // because the set of kinds has changed.
        if (value.equals(CRMFieldRestrictionType.SET)) {
            restrictionTypes.remove(CRMFieldRestrictionType.MULTISET);
            updateViewType();
        }
        notifyListeners();
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * The kind is ignored; every restriction follows the model's single editable flag.
     */
    boolean isEditableForType(CRMFieldRestrictionType type) {
        return this.isEditable();
    }

    /**
     * Rejects a total above 16 digits, or fewer digits before the point than
     * getMinimumDigitsBefore. Example: CURRENCY with 2 digits after accepts up to 14 before (total
     * 16), while 15 throws. The current data type must be one of the types keyed in the digit
     * maps.
     */
    void setDigitsBefore(int before) throws DataTypeException {
        LOG.entering("setDigitsBefore", new Object[] {before});
        if (this.numberOfDigitsBeforeForTypes.get(this.dataType) == before) {
            return;
        }
        int total = before + this.numberOfDigitsAfterForTypes.get(this.dataType);
        if (total > 16 || before < this.getMinimumDigitsBefore()) {
            throw new DataTypeException("Total: " + total + " ,after: " + this.numberOfDigitsAfterForTypes.get(this.dataType));
        }
        this.numberOfDigitsBeforeForTypes.put(this.dataType, before);
        notifyListeners();
    }

    int getDigitsBefore() {
        return this.numberOfDigitsBeforeForTypes.get(this.dataType);
    }

    /**
     * Only the 16-digit total is checked; for example, NUMBER with 5 digits before allows up to 11
     * after.
     */
    void setDigitsAfter(int after) throws DataTypeException {
        LOG.entering("setDigitsAfter", new Object[] {after});
        if (this.numberOfDigitsAfterForTypes.get(this.dataType) == after) {
            return;
        }
        int total = this.numberOfDigitsBeforeForTypes.get(this.dataType) + after;
        if (total > 16) {
            throw new DataTypeException("Total: " + total + " ,after: " + after);
        }
        this.numberOfDigitsAfterForTypes.put(this.dataType, after);
        notifyListeners();
    }

    int getDigitsAfter() {
        return this.numberOfDigitsAfterForTypes.get(this.dataType);
    }

    /**
     * The null-safe equality check skips no-op updates. For DATE, the new value is then adjusted
     * by updateMinValue before listeners run.
     */
    void setMin(String min) {
        LOG.entering("setMin", new Object[] {min});
        if (((min == null) && (this.min == null)) || ((min != null) && (min.equals(this.min)))) {
            return;
        }
        this.min = min;
        updateMinValue();
        notifyListeners();
    }

    String getMin() {
        return min;
    }

    /**
     * Same pattern as setMin, with the value adjusted by updateMaxValue.
     */
    void setMax(String max) {
        LOG.entering("setMax", new Object[] {max});
        if (((max == null) && (this.max == null)) || ((max != null) && (max.equals(this.max)))) {
            return;
        }
        this.max = max;
        updateMaxValue();
        notifyListeners();
    }

    String getMax() {
        return max;
    }

    /**
     * Stored as given; its syntax is checked only when getRestrictions runs.
     */
    void setRegexp(String regexp) {
        LOG.entering("setRegexp", new Object[] {regexp});
        if (((regexp == null) && (this.regexp == null)) || ((regexp != null) && (regexp.equals(this.regexp)))) {
            return;
        }
        this.regexp = regexp;
        notifyListeners();
    }

    String getRegexp() {
        return regexp;
    }

    /**
     * The format must not be null, since equals is called on it. Both date bounds are re-adjusted
     * because the adjustment depends on the format.
     */
    void setDateFormat(String format) {
        LOG.entering("setDateFormat", new Object[] {format});
        if (format.equals(this.dateFormat)) {
            return;
        }
        this.dateFormat = format;
        updateMinMaxValues();
        notifyListeners();
    }

    private void updateMinMaxValues() {
        updateMinValue();
        updateMaxValue();
    }

    /**
     * Only for DATE with a non-empty format. It parses min with the default local-time-zone date
     * format, lets DateUtils adjust it as a lower bound for dateFormat, and writes it back in the
     * same format. Any failure is logged and min keeps its old text.
     */
    private void updateMinValue() {
        LOG.entering("updateMinValue", new Object[] {min});
        if (min != null && this.getDataType() == CRMFieldDataType.DATE && !StrUtils.isEmpty(dateFormat)) {
            DateFormat df = FormatterFactory.getDefaultDateFormatLocalTz();
            try {
                Date processedDate = DateUtils.adjustMinBound(df.parse(min), dateFormat);
                min = df.format(processedDate);
            } catch (Exception e) {
                LOG.warn("updateMinValue failed", e);
            }
        }
    }

    /**
     * Mirror of updateMinValue, using the upper-bound adjustment.
     */
    private void updateMaxValue() {
        LOG.entering("updateMaxValue", new Object[] {max});
        if (max != null && this.getDataType() == CRMFieldDataType.DATE && !StrUtils.isEmpty(dateFormat)) {
            DateFormat df = FormatterFactory.getDefaultDateFormatLocalTz();
            try {
                Date processedDate = DateUtils.adjustMaxBound(df.parse(max), dateFormat);
                max = df.format(processedDate);
            } catch (Exception e) {
                LOG.warn("updateMaxValue failed", e);
            }
        }
    }

    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * The format must not be null. Unlike the date format, changing it adjusts no bound.
     */
    void setTimeFormat(String format) {
        LOG.entering("setTimeFormat", new Object[] {format});
        if (format.equals(this.timeFormat)) {
            return;
        }
        this.timeFormat = format;
        notifyListeners();
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    /**
     * The format must not be null, since equals is called on it.
     */
    void setTimePeriodFormat(String format) {
        LOG.entering("setTimePeriodFormat", new Object[] {format});
        if (format.equals(this.timePeriodFormat)) {
            return;
        }
        this.timePeriodFormat = format;
        notifyListeners();
    }

    public String getTimePeriodFormat() {
        return timePeriodFormat;
    }

    void setCurrencyType(CurrencyType type) {
        LOG.entering("setCurrencyType", new Object[] {type});
        if (this.currencyType == type) {
            return;
        }
        this.currencyType = type;
        notifyListeners();
    }

    CurrencyType getCurrencyType() {
        return currencyType;
    }

    /**
     * Default digits before the point: CURRENCY 3, NUMBER 5, PERCENT 3. A fresh map replaces any
     * earlier one.
     */
    private void createDigitsBefore() {
        this.numberOfDigitsBeforeForTypes = new HashMap<>();
        this.numberOfDigitsBeforeForTypes.put(CRMFieldDataType.CURRENCY, 3);
        this.numberOfDigitsBeforeForTypes.put(CRMFieldDataType.NUMBER, 5);
        this.numberOfDigitsBeforeForTypes.put(CRMFieldDataType.PERCENT, 3);
    }

    /**
     * Default digits after the point: CURRENCY 2, NUMBER and PERCENT 0, so CURRENCY starts with a
     * total of 5 and scale 2.
     */
    private void createDigitsAfter() {
        this.numberOfDigitsAfterForTypes = new HashMap<>();
        this.numberOfDigitsAfterForTypes.put(CRMFieldDataType.CURRENCY, 2);
        this.numberOfDigitsAfterForTypes.put(CRMFieldDataType.NUMBER, 0);
        this.numberOfDigitsAfterForTypes.put(CRMFieldDataType.PERCENT, 0);
    }

    /**
     * Check whether it is allowed to add this type. For example, MULTISET requires SET, and SET cannot be combined
     * with REGEXP, MIN or MAX.
     */
    private boolean isAllowed(CRMFieldRestrictionType type) {
        // Kinds not listed below, such as DEFAULT_VALUE, fall to the default branch and are never
        // allowed.
        boolean result = false;
        switch (type) {
            case MIN:
                result = !(restrictionTypes.contains(CRMFieldRestrictionType.SET) || restrictionTypes.contains(CRMFieldRestrictionType.MULTISET));
                break;

            case MAX:
                result = !(restrictionTypes.contains(CRMFieldRestrictionType.SET) || restrictionTypes.contains(CRMFieldRestrictionType.MULTISET));
                break;

            case REGEXP:
                result = !(restrictionTypes.contains(CRMFieldRestrictionType.SET) || restrictionTypes.contains(CRMFieldRestrictionType.MULTISET));
                break;

            case REQUIRED:
                result = true;
                break;

            // MULTISET also needs SET to be present already, so SET has to be added first.
            case MULTISET:
                result = (restrictionTypes.contains(CRMFieldRestrictionType.SET) && !restrictionTypes.contains(CRMFieldRestrictionType.REGEXP) && !restrictionTypes.contains(CRMFieldRestrictionType.MIN) && !restrictionTypes.contains(CRMFieldRestrictionType.MAX));
                break;

            case SET:
                result = !(restrictionTypes.contains(CRMFieldRestrictionType.REGEXP) || restrictionTypes.contains(CRMFieldRestrictionType.MIN) || restrictionTypes.contains(CRMFieldRestrictionType.MAX));
                break;

            case PRECISION:
            case SCALE:
            case TIME_FORMAT:
            case DATE_FORMAT:
            case TIME_PERIOD_FORMAT:
            case CURRENCY_TYPE:
                result = true;
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * Marks the kind as present, then copies its value into the matching field. PRECISION is
     * stored here as the raw total; the constructor subtracts the scale afterwards.
     */
    private void initRestriction(CRMFieldRestrictionValue restrictionValue) {
        LOG.entering("initRestriction", new Object[] {restrictionValue});
        CRMFieldRestrictionType type = restrictionValue.getRestrictionType();
        String value = restrictionValue.getValue();
        restrictionTypes.add(type);
        switch (type) {
            case MAX:
                max = value;
                break;

            case MIN:
                min = value;
                break;

            case REGEXP:
                regexp = value;
                break;

            case PRECISION:
                this.numberOfDigitsBeforeForTypes.put(this.dataType, Integer.parseInt(value));
                break;

            case SCALE:
                this.numberOfDigitsAfterForTypes.put(this.dataType, Integer.parseInt(value));
                break;

            case TIME_FORMAT:
                timeFormat = value;
                break;
            case DATE_FORMAT:
                dateFormat = value;
                break;
            case TIME_PERIOD_FORMAT:
                timePeriodFormat = value;
                break;
            // A non-numeric id is logged and ignored, so the constructor later falls back to the
            // default currency.
            case CURRENCY_TYPE:
                try {
                    int id = Integer.parseInt(value);
                    currencyType = CurrencyType.getCurrencyTypeById(id);
                } catch (NumberFormatException e) {
                    LOG.warn("Currency type id is illegal: " + value);
                }
                break;

            case SET:
            case MULTISET:
            case DEFAULT_VALUE:
            case REQUIRED:
                //nothing to do with these types
                break;

            // Any kind not named above stops construction with IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unknown CRMFieldRestrictionType");
        }
    }

    /**
     * Builds one value per active kind, in HashSet iteration order, so the order of the result is
     * not fixed.
     */
    private Collection<CRMFieldRestrictionValue> createRestrictions() {
        Collection<CRMFieldRestrictionValue> values = new ArrayList<>();
        for (CRMFieldRestrictionType t : restrictionTypes) {
            switch (t) {
                case MAX:
                    values.add(CRMFieldRestrictionValue.unsafeCreate(null, t, max));
                    break;

                case MIN:
                    values.add(CRMFieldRestrictionValue.unsafeCreate(null, t, min));
                    break;

                case REGEXP:
                    values.add(CRMFieldRestrictionValue.unsafeCreate(null, t, regexp));
                    break;

                case REQUIRED:
                    // REQUIRED carries no data; only its presence matters.
                    values.add(CRMFieldRestrictionValue.unsafeCreate(null, t, ""));
                    break;

                case PRECISION:
                    // Precision is written as the total digit count, the same form the constructor
                    // reads back.
                    values.add(CRMFieldRestrictionValue.unsafeCreate(null, t, String.valueOf(this.getTotal())));
                    break;

                case SCALE:
                    values.add(CRMFieldRestrictionValue.unsafeCreate(null, t, String.valueOf(this.getAfter())));
                    break;

                case TIME_FORMAT:
                    values.add(CRMFieldRestrictionValue.unsafeCreate(null, t, timeFormat));
                    break;
                case DATE_FORMAT:
                    values.add(CRMFieldRestrictionValue.unsafeCreate(null, t, dateFormat));
                    break;
                case TIME_PERIOD_FORMAT:
                    values.add(CRMFieldRestrictionValue.unsafeCreate(null, t, timePeriodFormat));
                    break;
                case CURRENCY_TYPE:
                    values.add(CRMFieldRestrictionValue.unsafeCreate(null, t, String.valueOf(currencyType.getId())));
                    break;

                // SET and MULTISET values come from the predefined values model below;
                // DEFAULT_VALUE is added later by updateDefaultValueRestriction.
                case MULTISET:
                case SET:
                case DEFAULT_VALUE:
                    break;

                default:
                    throw new IllegalArgumentException("Unknown CRMFieldRestrictionType");
            }
        }
        // Set values are appended after the loop, and whether MULTISET is present is passed along.
        if (restrictionTypes.contains(CRMFieldRestrictionType.SET)) {
            values.addAll(this.predefinedValuesModel.getSetRestrictions(restrictionTypes.contains(CRMFieldRestrictionType.MULTISET)));
        }
        return values;
    }

    /**
     * Format values follow what the data type supports, not restrictionTypes.
     */
    private Collection<CRMFieldRestrictionValue> createMappedRestrictions() {
        Collection<CRMFieldRestrictionValue> values = new ArrayList<>();
        if (dataType.isValidRestriction(CRMFieldRestrictionType.DATE_FORMAT)) {
            values.add(CRMFieldRestrictionValue.createDateFormat(dateFormat));
        }
        if (dataType.isValidRestriction(CRMFieldRestrictionType.TIME_FORMAT)) {
            values.add(CRMFieldRestrictionValue.createTimeFormat(timeFormat));
        }
        return values;
    }

    private Collection<CRMFieldRestrictionType> getMappedRestrictionTypes() {
        Collection<CRMFieldRestrictionType> values = new ArrayList<>();
        if (dataType.isValidRestriction(CRMFieldRestrictionType.DATE_FORMAT)) {
            values.add(CRMFieldRestrictionType.DATE_FORMAT);
        }
        if (dataType.isValidRestriction(CRMFieldRestrictionType.TIME_FORMAT)) {
            values.add(CRMFieldRestrictionType.TIME_FORMAT);
        }
        return values;
    }

    /**
     * Runs only when a default value model exists. The checks use the list just built, so the
     * default is tested against the same restrictions that will be returned.
     */
    private void updateDefaultValueRestriction(Collection<CRMFieldRestrictionValue> values) throws TypeException {
        if (this.defaultValueModel != null) {
            if (this.isRestrictionAdded(CRMFieldRestrictionType.REQUIRED)) {
                this.validateDefaultValueNotEmpty();
            }
            this.validateDefaultValueSatisfyFormat(values);
            // Replaces any existing default entry with the model's current value, if that value is
            // non-blank.
            removeOldDefaultValue(values);
            addNewDefaultValue(values);
        }
    }

    /**
     * A REQUIRED field needs a selected, non-blank default.
     */
    private void validateDefaultValueNotEmpty() throws TypeException {
        if (defaultValueModel.getSelectedValue() == DefaultValueModel.VALUE.UNDEFINED ||
            StrUtils.isBlank(defaultValueModel.getValue())) {
            throw new TypeException(Messages.WARN_DEFAULT_VALUE_EMPTY);
        }
    }

    /**
     * A blank default passes. Only a SIMPLE_VALUE selection is checked: first by the validator for
     * the data type and the built restrictions, then against the time or period format.
     */
    private void validateDefaultValueSatisfyFormat(Collection<CRMFieldRestrictionValue> values) throws TypeException {
        String value = defaultValueModel.getValue();
        if (StrUtils.isBlank(value)) {
            return;
        }
        if (defaultValueModel.getSelectedValue() == DefaultValueModel.VALUE.SIMPLE_VALUE) {
            try {
                ValidatorFactory.create(getDataType(), values, typeSettings.getNumberFormat())
                        .validate(defaultValueModel.getValue());
            } catch (ValidateException e) {
                throw new TypeException(
                        Messages.WARN_DEFAULT_VALUE_WRONG + TypeExceptionTranslator.translate(e), e);
            }
            if (!FormattedTimeChecker.isFormatSatisfied(this.dataType, getFormat(), value)) {
                throw new TypeException(MessageFormat.format(Messages.WARN_DEFAULT_VALUE_NOT_PASS_FORMAT, getFormat()));
            }
        }
    }

    /**
     * TIME_PERIOD uses the period format; every other type, DATE included, is checked against the
     * time format.
     */
    private String getFormat() {
        if (dataType == CRMFieldDataType.TIME_PERIOD) {
            return timePeriodFormat;
        }
        return timeFormat;
    }

    /**
     * Removes at most one DEFAULT_VALUE entry. The break ends the loop right after the removal,
     * because continuing a for-each over a changed ArrayList throws
     * ConcurrentModificationException.
     */
    private static void removeOldDefaultValue(Collection<CRMFieldRestrictionValue> values) {
        for (CRMFieldRestrictionValue v : values) {
            if (v.getRestrictionType() == CRMFieldRestrictionType.DEFAULT_VALUE) {
                values.remove(v);
                break;
            }
        }
    }

    private void addNewDefaultValue(Collection<CRMFieldRestrictionValue> values) {
        if (!StrUtils.isBlank(defaultValueModel.getValue())) {
            values.add(CRMFieldRestrictionValue.createDefaultValue(defaultValueModel.getValue()));
        }
    }

    /**
     * Constraints: - min is non-empty - String min, max in case of string contains number - min, max consists from
     * correct amount of characters (respect data type) - min should not be greater then max
     */
    private void validateMinMaxRestrictions() throws TypeException {
        // Each bound is checked on its own before the two are compared, so the comparison gets
        // values that passed the single-bound checks.
        this.validateMinRestriction();
        this.validateMaxRestriction();
        this.validateMaxGreaterThanMin();
    }

    /**
     * Returns null for types without a date or time format, and callers then leave out the extra
     * text.
     */
    private String getInvalidFormatMessage() {
        switch (this.getDataType()) {
            case TIME:
                return MessageFormat.format(Messages.WARN_VALUE_FORMAT, timeFormat);
            case DATE:
                return MessageFormat.format(Messages.WARN_VALUE_FORMAT, dateFormat);
            case DATE_TIME:
                return MessageFormat.format(Messages.WARN_VALUE_FORMAT, dateFormat + " " + timeFormat);
            default:
                return null;
        }
    }

    /**
     * An absent MIN passes and a blank one fails. Numeric types check digit limits, and
     * non-numeric text surfaces as NumberFormatException from Double.valueOf rather than
     * TypeException. Other types fail when min equals the marker string below. Last, the value
     * must satisfy the format from getFormat.
     */
    private void validateMinRestriction() throws TypeException {
        if (!this.isRestrictionAdded(CRMFieldRestrictionType.MIN)) {
            return;
        }
        if (StrUtils.isBlank(this.min)) {
            throw new TypeException(Messages.WAR_MIN_VALUE_INVALID + " " + Messages.WARN_EMPTY_VALUE);
        }
        if (dataType == CRMFieldDataType.CURRENCY || dataType == CRMFieldDataType.NUMBER ||
            dataType == CRMFieldDataType.PERCENT) {
            validateNumberFormat(Double.valueOf(min), Messages.WAR_MIN_VALUE_INVALID);
        } else if (min.equals("7c26c097-fddf-4cdb-8c87-ab7670ade991-WRONG_VALUE-1f786a87-6bca-47f0-a92f-0daf805898fc")) {
            String message = getInvalidFormatMessage();
            throw new TypeException(Messages.WAR_MIN_VALUE_INVALID + (message == null ? "" : " " + message));
        }
        if (!FormattedTimeChecker.isFormatSatisfied(this.dataType, getFormat() , min)) {
            throw new TypeException(MessageFormat.format(Messages.WARN_MIN_VALUE_NOT_PASS_FORMAT, getFormat()));
        }
    }

    /**
     * Same steps as validateMinRestriction, applied to max.
     */
    private void validateMaxRestriction() throws TypeException {
        if (!this.isRestrictionAdded(CRMFieldRestrictionType.MAX)) {
            return;
        }
        if (StrUtils.isBlank(this.max)) {
            throw new TypeException(Messages.WAR_MAX_VALUE_INVALID + " " + Messages.WARN_EMPTY_VALUE);
        }
        if (dataType == CRMFieldDataType.CURRENCY || dataType == CRMFieldDataType.NUMBER ||
            dataType == CRMFieldDataType.PERCENT) {
            validateNumberFormat(Double.valueOf(max), Messages.WAR_MAX_VALUE_INVALID);
        } else if (max.equals("7c26c097-fddf-4cdb-8c87-ab7670ade991-WRONG_VALUE-1f786a87-6bca-47f0-a92f-0daf805898fc")) {
            String message = getInvalidFormatMessage();
            throw new TypeException(Messages.WAR_MAX_VALUE_INVALID + (message == null ? "" : " " + message));
        }
        if (!FormattedTimeChecker.isFormatSatisfied(this.dataType, getFormat(), max)) {
            throw new TypeException(MessageFormat.format(Messages.WARN_MAX_VALUE_NOT_PASS_FORMAT, getFormat()));
        }
    }

    /**
     * Checks against the current precision and scale; for example, the NUMBER defaults allow 5
     * digits in total with none after the point.
     */
    private void validateNumberFormat(Double number, String errorMessage) throws TypeException {
        NumberValidator validator = new NumberValidator(getTotal(), getAfter());
        try {
            validator.validate(number);
        } catch (ValidateException e) {
            throw new TypeException(errorMessage + " " + TypeExceptionTranslator.translate(e));
        }
    }

    /**
     * Runs only when both bounds exist. The comparison is strict, so equal bounds pass, while for
     * example NUMBER with min 10 and max 5 throws. Types not listed here are not compared.
     */
    private void validateMaxGreaterThanMin() throws TypeException {
        if (this.isRestrictionAdded(CRMFieldRestrictionType.MIN) && this.isRestrictionAdded(CRMFieldRestrictionType.MAX)) {
            if (dataType == CRMFieldDataType.CURRENCY || dataType == CRMFieldDataType.NUMBER ||
                dataType == CRMFieldDataType.PERCENT) {
                if (Double.parseDouble(min) > Double.parseDouble(max)) {
                    throw new TypeException(Messages.WAR_MIN_VALUE_GREATER);
                }
            } else if (dataType == CRMFieldDataType.STRING ||
                       dataType == CRMFieldDataType.EMAIL || dataType == CRMFieldDataType.URL) {
                // For these types the bounds must parse as whole numbers.
                if (Long.parseLong(min) > Long.parseLong(max)) {
                    throw new TypeException(Messages.WAR_MIN_LENGTH_GREATER);
                }
            } else if (dataType == CRMFieldDataType.TIME_PERIOD) {
                if (Long.parseLong(min) > Long.parseLong(max)) {
                    throw new TypeException(Messages.WAR_MIN_VALUE_GREATER);
                }
            } else if (dataType == CRMFieldDataType.DATE_TIME) {
                validateMinMaxDates(FormatterFactory.getDefaultDateTimeFormat());
            } else if (dataType == CRMFieldDataType.DATE) {
                validateMinMaxDates(FormatterFactory.getDefaultDateFormat());
            } else if (dataType == CRMFieldDataType.TIME) {
                validateMinMaxTimes(FormatterFactory.getDefaultTimeFormat());
            }
        }
    }

    /**
     * Parses both bounds with the default format for the type; text that cannot be parsed becomes
     * a date-invalid TypeException.
     */
    private void validateMinMaxDates(DateFormat format) throws TypeException {
        try {
            Date minDate = format.parse(this.min);
            Date maxDate = format.parse(this.max);
            if (minDate.after(maxDate)) {
                throw new TypeException(Messages.WAR_MIN_VALUE_LATER);
            }
        } catch (ParseException e) {
            throw new TypeException(Messages.WARN_DATE_INVALID);
        }
    }

    /**
     * Compares times of day parsed with the default time format; parse failures give the same
     * date-invalid message.
     */
    private void validateMinMaxTimes(DateFormat format) throws TypeException {
        try {
            Calendar minTime = Calendar.getInstance();
            minTime.setTime(format.parse(this.min));
            // Both calendars are forced to the same date, so only the local time of day decides
            // which time is later.
            minTime.set(1970, Calendar.JANUARY, 1);
            Calendar maxTime = Calendar.getInstance();
            maxTime.setTime(format.parse(this.max));
            maxTime.set(1970, Calendar.JANUARY, 1);
            if (minTime.after(maxTime)) {
                throw new TypeException(Messages.WAR_MIN_VALUE_LATER);
            }
        } catch (ParseException e) {
            throw new TypeException(Messages.WARN_DATE_INVALID);
        }
    }

    /**
     * The pattern is compiled only to catch syntax errors and is then discarded.
     */
    private void validateRegExpRestriction() throws TypeException {
        if (this.isRestrictionAdded(CRMFieldRestrictionType.REGEXP)) {
            if (StrUtils.isBlank(this.regexp)) {
                throw new TypeException(Messages.WAR_REGEXP_EMPTY);
            }
            try {
                Pattern.compile(this.regexp);
            } catch (PatternSyntaxException e) {
                throw new TypeException(Messages.WAR_REGEXP_INVALID);
            }
        }
    }

    /**
     * A SET needs at least one value; for numeric types each value must also fit the current total
     * and scale digits.
     */
    private void validateSetValues() throws TypeException {
        if (!this.restrictionTypes.contains(CRMFieldRestrictionType.SET)) {
            return;
        }
        if (this.predefinedValuesModel.isEmpty()) {
            throw new TypeException(Messages.WAR_PREDEFINED_LIST_EMPTY);
        }
        if (dataType == CRMFieldDataType.CURRENCY || dataType == CRMFieldDataType.NUMBER ||
            dataType == CRMFieldDataType.PERCENT) {
            this.predefinedValuesModel.validateSetValues(this.getTotal(), this.getAfter());
        }
    }

    /**
     * Under the attempts mapping, NUMBER shows PRECISION if the type supports it. Otherwise only
     * date and time formats can be shown, so SCALE, MIN and the rest stay hidden for mapped
     * fields.
     */
    private boolean isValidRestrictionForMappedType(CRMFieldRestrictionType type) {
        boolean rs = false;
        if (mappedType == CrmMappedContentType.ATTEMPTS_FOR_LAST_CAMPAIGN && dataType == CRMFieldDataType.NUMBER && type == CRMFieldRestrictionType.PRECISION) {
           rs = dataType.isValidRestriction(type);
        } else if (type == CRMFieldRestrictionType.TIME_FORMAT || type == CRMFieldRestrictionType.DATE_FORMAT) {
            rs = dataType.isValidRestriction(type);
        }
        return rs;
    }

    /**
     * Total digits for the current type, for example CURRENCY's defaults give 3 + 2 = 5.
     */
    private int getTotal() {
        return this.numberOfDigitsAfterForTypes.get(this.dataType) + this.numberOfDigitsBeforeForTypes.get(this.dataType);
    }

    private int getAfter() {
        return this.numberOfDigitsAfterForTypes.get(this.dataType);
    }

    public TypeSettings getTypeSettings() {
        return typeSettings;
    }

    /**
     * This is 1 for every field except the attempts mapping, where it is the digit count of the
     * upper end of the mapping's range.
     */
    int getMinimumDigitsBefore() {
        int minimumDigitsBefore = 1;
        if (mappedType == CrmMappedContentType.ATTEMPTS_FOR_LAST_CAMPAIGN) {
            // The cast assumes the domain of this mapped type is a Range of Long values.
            ValueDomains.Range<Long> range = (ValueDomains.Range<Long>) CrmMappedContentType.ATTEMPTS_FOR_LAST_CAMPAIGN.getValueDomain();
            minimumDigitsBefore = getCountsOfDigits(range.getHigh());
        }
        return minimumDigitsBefore;
    }

    /**
     * Zero maps to 1 because log10(0) is negative infinity, and abs drops the sign. Example: 250
     * gives log10 of about 2.398, rounded up to 3.
     */
    private static int getCountsOfDigits(long value) {
        return value == 0 ? 1 : (int) Math.ceil(Math.log10(Math.abs(value)));
    }

    /**
     * For TIME with at least one bound, makes both MIN and MAX present. With isSet true, a missing
     * min becomes the time from getZeroTimeInCurrentTZ shifted to UTC, and a missing max becomes
     * that time plus one day minus one nanosecond, both printed as HH:mm:ss.SSS. With isSet false,
     * a missing value stays null.
     */
    private void checkAndSetMinMaxOfTime(boolean isSet) {
        if (dataType == CRMFieldDataType.TIME
                && (restrictionTypes.contains(CRMFieldRestrictionType.MAX)
                    || restrictionTypes.contains(CRMFieldRestrictionType.MIN)
        )) {
            if (this.min == null) {
                this.min = !isSet ? min : DateFormatter.getZeroTimeInCurrentTZ().withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("HH:mm:ss.SSS"));
                restrictionTypes.add(CRMFieldRestrictionType.MIN);
            }
            if (this.max == null) {
                this.max = !isSet ? max : DateFormatter.getZeroTimeInCurrentTZ().plusDays(1).minusNanos(1).withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("HH:mm:ss.SSS"));
                restrictionTypes.add(CRMFieldRestrictionType.MAX);
            }
        }
    }

}
