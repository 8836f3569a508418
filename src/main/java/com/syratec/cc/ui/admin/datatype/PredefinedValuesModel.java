/*
 * Collects the distinct SET and MULTISET values from a field's restrictions, keeps them in
 * first-seen order, and turns them back into restrictions of one chosen kind. Listeners are
 * notified only when removeAllValues empties a set that held values. validateSetValues checks each
 * value as a number and stops at the first one refused.
 */
package com.syratec.cc.ui.admin.datatype;

import com.syratec.cc.datatype.common.validator.NumberValidator;
import com.syratec.cc.datatype.common.validator.exceptions.ValidateException;
import com.syratec.cc.interfaces.CRMFieldRestrictionType;
import com.syratec.cc.interfaces.CRMFieldRestrictionValue;
import com.syratec.cc.ui.common.crmfieldtype.TypeException;
import com.syratec.cc.ui.common.crmfieldtype.TypeExceptionTranslator;
import com.syratec.ui.mvc.AbstractModel;
import lombok.Getter;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/** The predefined (SET) values of a field, read from its SET and MULTISET entries. */
public class PredefinedValuesModel extends AbstractModel {

    @Getter
    private final boolean editable;
    /**
     * The set drops duplicates: restrictions "1" as SET and "1" as MULTISET give one value.
     */
    private final Set<String> values = new LinkedHashSet<>();

    public PredefinedValuesModel(boolean editable, Collection<CRMFieldRestrictionValue> restrictions) {
        this.editable = editable;
        for (CRMFieldRestrictionValue r : restrictions) {
            // Restrictions of any other type, such as DEFAULT_VALUE, are skipped.
            if (r.getRestrictionType() == CRMFieldRestrictionType.SET || r.getRestrictionType() == CRMFieldRestrictionType.MULTISET) {
                values.add(r.getValue());
            }
        }
    }

    public void removeAllValues() {
        // Skips the notification when the set is already empty, so listeners see only real
        // changes.
        if (!values.isEmpty()) {
            values.clear();
            notifyListeners();
        }
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public Collection<CRMFieldRestrictionValue> getSetRestrictions(boolean multiset) {
        CRMFieldRestrictionType type = multiset ? CRMFieldRestrictionType.MULTISET : CRMFieldRestrictionType.SET;
        // Every value becomes one restriction of the chosen type with a null first argument;
        // values a and b with multiset true give two MULTISET restrictions.
        return values.stream().map(v -> CRMFieldRestrictionValue.unsafeCreate(null, type, v)).collect(Collectors.toList());
    }

    /** Every value must be a number of at most total digits, at most after of them after the point. */
    public void validateSetValues(int total, int after) throws TypeException {
        // Built once and reused for every value.
        NumberValidator validator = new NumberValidator(total, after);
        for (String v : values) {
            try {
                validator.validate(v);
            } catch (ValidateException e) {
                // Puts the offending value first, e.g. "12.345: at most 2 digits are allowed after
                // the point" when the validator reports TOO_MANY_DECIMALS with argument 2.
                throw new TypeException(v + ": " + TypeExceptionTranslator.translate(e), e);
            }
        }
    }
}
