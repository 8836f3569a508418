/*
 * Checked exception with a message and an optional cause; PredefinedValuesModel throws it when a
 * set value fails.
 */
package com.syratec.cc.ui.common.crmfieldtype;

public class TypeException extends Exception {

    public TypeException(String message) {
        super(message);
    }

    public TypeException(String message, Throwable cause) {
        super(message, cause);
    }
}
