/*
 * Checks the two ways ConnectorValueHolder wraps a connector value. Built from a classic value,
 * each setter writes straight into that same object. Built from an advanced value, each setter
 * rebuilds the value through its builder, so the instance passed in keeps its old fields and the
 * current one is read through getValueAdvanced.
 */
package com.syratec.cc.ui.admin.connectors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syratec.cc.interfaces.AdvancedConnectorValue;
import com.syratec.cc.interfaces.ConnectorValue;

import org.junit.jupiter.api.Test;

class ConnectorValueHolderTest {

    @Test
    void classicSettersWriteThrough() {
        ConnectorValue value = new ConnectorValue(1L, 3, "a", "d");
        ConnectorValueHolder holder = ConnectorValueHolder.createFromClassic(value);
        holder.setId(2L);
        holder.setName("b");
        holder.setDescription("e");
        // The flags field 3 is touched by no setter and must come through unchanged.
        assertEquals(new ConnectorValue(2L, 3, "b", "e"), value);
        assertEquals("b", holder.getName());
    }

    @Test
    void advancedSettersRebuildAndLeaveEarlierReferenceAlone() {
        AdvancedConnectorValue value = AdvancedConnectorValue.builder().id(1L).flags(3).name("a").description("d").build();
        ConnectorValueHolder holder = ConnectorValueHolder.createFromAdvanced(value);
        holder.setId(2L);
        holder.setName("b");
        holder.setDescription("e");
        assertEquals(value.toBuilder().id(2L).name("b").description("e").build(), holder.getValueAdvanced());
        // Comparing with a freshly built value shows that the instance passed to
        // createFromAdvanced was not changed by the setters.
        assertEquals(AdvancedConnectorValue.builder().id(1L).flags(3).name("a").description("d").build(), value);
        assertEquals("e", holder.getDescription());
    }
}
