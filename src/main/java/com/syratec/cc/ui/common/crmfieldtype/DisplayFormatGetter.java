package com.syratec.cc.ui.common.crmfieldtype;

/** The display formats a typed field's values are shown in. */
public interface DisplayFormatGetter {

    String getDateFormat();

    String getTimeFormat();

    String getTimePeriodFormat();
}
