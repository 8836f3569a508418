/*
 * Supplies an admin table with a fixed collection of unified communication field values that is
 * handed in at construction.
 */
package com.syratec.cc.ui.admin.config.unifiedcommunication;

import com.syratec.cc.interfaces.UnifiedCommunicationFieldValue;
import com.syratec.cc.ui.admin.common.BaseAdminTableDataSource;

import java.util.Collection;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class FieldsTableDataSource extends BaseAdminTableDataSource<UnifiedCommunicationFieldValue> {

    private final Collection<UnifiedCommunicationFieldValue> values;

    @Override
    public Collection<UnifiedCommunicationFieldValue> getValues() {
        // Returns the constructor's collection reference itself, so later changes the caller makes
        // to that collection show up here.
        return values;
    }

}
