package com.syratec.cc.ui.ivr;

/**
 * Permissions on an IVR script, weakest first.
 */
public enum IvrScriptPermission {
    VIEW,
    EDIT;

    /**
     * A permission implies itself and every weaker one.
     */
    public boolean implies(IvrScriptPermission other) {
        return ordinal() >= other.ordinal();
    }
}
