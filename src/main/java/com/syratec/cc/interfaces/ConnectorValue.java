package com.syratec.cc.interfaces;

/**
 * A classic connector, changed in place.
 */
public class ConnectorValue extends ConnectorLightValue {

    public ConnectorValue(Long id, int flags, String name, String description) {
        super(id, flags, name, description);
    }
}
