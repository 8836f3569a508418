package com.syratec.cc.ui.admin.datatype.defaultvalue;

import com.syratec.cc.interfaces.CRMFieldRestrictionType;
import com.syratec.cc.interfaces.CRMFieldRestrictionValue;
import com.syratec.cc.ui.admin.datatype.DataTypeModel;
import com.syratec.inf.interfaces.CRMFieldDataType;
import com.syratec.ui.mvc.AbstractModel;
import lombok.Getter;

/** The default of a field: none, a value typed in, or the current moment for date and time fields. */
public class DefaultValueModel extends AbstractModel {

    public enum VALUE {
        UNDEFINED, SIMPLE_VALUE, NOW
    }

    // the stored default that stands for the current moment
    private static final String NOW_VALUE = "NOW";

    @Getter
    private VALUE selectedValue = VALUE.UNDEFINED;
    private String value;

    public DefaultValueModel(DataTypeModel model) {
        CRMFieldDataType type = model.getDataType();
        for (CRMFieldRestrictionValue r : model.getInitialRestrictions()) {
            if (r.getRestrictionType() == CRMFieldRestrictionType.DEFAULT_VALUE) {
                boolean temporal = type == CRMFieldDataType.DATE || type == CRMFieldDataType.TIME || type == CRMFieldDataType.DATE_TIME;
                selectedValue = temporal && NOW_VALUE.equals(r.getValue()) ? VALUE.NOW : VALUE.SIMPLE_VALUE;
                value = r.getValue();
            }
        }
    }

    /** The default to store, null when there is none. */
    public String getValue() {
        return selectedValue == VALUE.UNDEFINED ? null : value;
    }
}
