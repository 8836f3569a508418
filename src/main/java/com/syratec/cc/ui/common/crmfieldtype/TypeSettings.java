/*
 * Immutable wrapper around one NumberFormat, though the NumberFormat object itself is mutable.
 */
package com.syratec.cc.ui.common.crmfieldtype;

import java.text.NumberFormat;

@lombok.Value
public class TypeSettings {
    NumberFormat numberFormat;
}
