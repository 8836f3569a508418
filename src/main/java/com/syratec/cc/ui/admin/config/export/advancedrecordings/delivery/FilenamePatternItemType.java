/*
 * The five kinds of filename pattern item; accept passes the constant itself to
 * FilenamePatternItemFactory.visit.
 */
package com.syratec.cc.ui.admin.config.export.advancedrecordings.delivery;

public enum FilenamePatternItemType {
    LITERAL,
    RECORDING_VARIABLE,
    CONTACT_FIELD,
    CALL_VARIABLE,
    PATH_SEPARATOR;

    public void accept(FilenamePatternItemFactory factory) {
        factory.visit(this);
    }
}
