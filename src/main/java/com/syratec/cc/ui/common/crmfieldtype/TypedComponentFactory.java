/*
 * Chooses the views that can edit a field, checking its restrictions before its data type:
 * MULTISET first, then SET, then whether the type is STRING.
 */
package com.syratec.cc.ui.common.crmfieldtype;

import com.syratec.cc.interfaces.CRMFieldRestrictionType;
import com.syratec.cc.interfaces.FieldViewType;
import com.syratec.inf.interfaces.CRMFieldDataType;

import java.util.Collection;
import java.util.EnumSet;

public final class TypedComponentFactory {

    private TypedComponentFactory() {
    }

    /** The views that can edit such a field, never empty; the first is the fallback. */
    public static Collection<FieldViewType> getViewTypes(CRMFieldDataType type,
            Collection<CRMFieldRestrictionType> restrictions) {
        // MULTISET wins over SET when both are present, giving LIST alone.
        if (restrictions.contains(CRMFieldRestrictionType.MULTISET)) {
            return EnumSet.of(FieldViewType.LIST);
        }
        if (restrictions.contains(CRMFieldRestrictionType.SET)) {
            return EnumSet.of(FieldViewType.COMBO_BOX, FieldViewType.LIST);
        }
        // Reached only without SET or MULTISET, so a STRING with SET gets a combo box or list,
        // never a text view.
        if (type == CRMFieldDataType.STRING) {
            return EnumSet.of(FieldViewType.TEXT_FIELD, FieldViewType.TEXT_AREA);
        }
        return EnumSet.of(FieldViewType.TEXT_FIELD);
    }
}
