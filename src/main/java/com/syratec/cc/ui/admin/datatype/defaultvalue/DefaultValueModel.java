package com.syratec.cc.ui.admin.datatype.defaultvalue;

import com.syratec.cc.interfaces.CRMFieldRestrictionType;
import com.syratec.cc.interfaces.CRMFieldRestrictionValue;
import com.syratec.cc.ui.admin.datatype.DataTypeModel;
import com.syratec.ui.mvc.AbstractModel;
import lombok.Getter;

/** The default of a field: none, or a value typed in. */
public class DefaultValueModel extends AbstractModel {

    public enum VALUE {
        UNDEFINED, SIMPLE_VALUE
    }

    @Getter
    private VALUE selectedValue = VALUE.UNDEFINED;
    private String value;

    public DefaultValueModel(DataTypeModel model) {
        for (CRMFieldRestrictionValue r : model.getInitialRestrictions()) {
            if (r.getRestrictionType() == CRMFieldRestrictionType.DEFAULT_VALUE) {
                selectedValue = VALUE.SIMPLE_VALUE;
                value = r.getValue();
            }
        }
    }

    /** The default to store, null when there is none. */
    public String getValue() {
        return selectedValue == VALUE.UNDEFINED ? null : value;
    }
}
