/*
 * Wraps either a classic connector value or an advanced connector value behind the shared
 * ConnectorLightValue base, copying id, flags, name and description into the base when built.
 * Exactly one wrapped value is set, and isClassicValue records which. The id, name and description
 * setters update the base and then pass the change on. The classic value is changed in place,
 * while the advanced value is replaced by a rebuilt copy, so callers must fetch getValueAdvanced
 * again after any change.
 */
package com.syratec.cc.ui.admin.connectors;

import com.syratec.cc.interfaces.AdvancedConnectorValue;
import com.syratec.cc.interfaces.ConnectorLightValue;
import com.syratec.cc.interfaces.ConnectorValue;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
public final class ConnectorValueHolder extends ConnectorLightValue {

    private static final long serialVersionUID = 1L;

    private final boolean isClassicValue;
    private final ConnectorValue clscValue;
    /**
     * Not final because the setters swap in a rebuilt instance rather than mutating the advanced
     * value.
     */
    private AdvancedConnectorValue advValue;

    private ConnectorValueHolder(ConnectorValue value) {
        super(value.getId(), value.getFlags(), value.getName(), value.getDescription());
        clscValue = value;
        advValue = null;
        isClassicValue = true;
    }

    private ConnectorValueHolder(AdvancedConnectorValue value) {
        super(value.getId(), value.getFlags(), value.getName(), value.getDescription());
        clscValue = null;
        advValue = value;
        isClassicValue = false;
    }

    public static ConnectorValueHolder createFromClassic(ConnectorValue value) {
        return new ConnectorValueHolder(value);
    }

    public static ConnectorValueHolder createFromAdvanced(AdvancedConnectorValue value) {
        return new ConnectorValueHolder(value);
    }

    public boolean isClassicConnector() {
        return isClassicValue;
    }

    public AdvancedConnectorValue getValueAdvanced() {
        return advValue;
    }

    public ConnectorValue getValueClassic() {
        return clscValue;
    }

    @Override
    public void setId(Long id) {
        super.setId(id);
        if (isClassicValue) {
            clscValue.setId(id);
        } else {
            // The advanced value is rebuilt through its builder with the new id, so an instance
            // obtained earlier from getValueAdvanced keeps the old id.
            advValue = advValue.toBuilder().id(id).build();
        }
    }

    @Override
    public void setDescription(String description) {
        super.setDescription(description);
        if (isClassicValue) {
            clscValue.setDescription(description);
        } else {
            advValue = advValue.toBuilder().description(description).build();
        }
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        if (isClassicValue) {
            clscValue.setName(name);
        } else {
            advValue = advValue.toBuilder().name(name).build();
        }
    }
}
