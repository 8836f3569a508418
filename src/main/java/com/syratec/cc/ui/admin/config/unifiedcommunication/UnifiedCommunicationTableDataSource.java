/*
 * Supplies an admin table with the communications held by a UnifiedCommunicationModel, asking the
 * model again on every getValues call instead of keeping its own collection.
 */
package com.syratec.cc.ui.admin.config.unifiedcommunication;

import com.syratec.cc.interfaces.UnifiedCommunication;
import com.syratec.cc.ui.admin.common.BaseAdminTableDataSource;

import java.util.Collection;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UnifiedCommunicationTableDataSource extends BaseAdminTableDataSource<UnifiedCommunication> {

    private final UnifiedCommunicationModel model;

    @Override
    public Collection<UnifiedCommunication> getValues() {
        // Because nothing is cached, the table reflects whatever the model holds at the moment it
        // is read.
        return model.getCommunications();
    }
}
