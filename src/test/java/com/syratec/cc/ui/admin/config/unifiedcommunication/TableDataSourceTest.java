/*
 * Checks that both table data sources read their backing data on each call rather than at
 * construction. Rows added to the list, or communications set on the model after the table is
 * built, show up in the row count and in column 0 of the matching row.
 */
package com.syratec.cc.ui.admin.config.unifiedcommunication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.syratec.cc.interfaces.UnifiedCommunication;
import com.syratec.cc.interfaces.UnifiedCommunicationFieldValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TableDataSourceTest {

    @Test
    void tablesShowRowsAddedAfterCreation() {
        List<UnifiedCommunicationFieldValue> fields = new ArrayList<>();
        // The data source is built over the empty list, and the field is added only afterwards, so
        // a count of 1 proves the list is read on each call.
        FieldsTableDataSource fieldsTable = new FieldsTableDataSource(fields);
        UnifiedCommunicationFieldValue field = new UnifiedCommunicationFieldValue("host", "mail.example.org");
        fields.add(field);
        assertEquals(1, fieldsTable.getRowCount());
        assertSame(field, fieldsTable.getValueAt(0, 0));

        UnifiedCommunicationModel model = new UnifiedCommunicationModel();
        UnifiedCommunicationTableDataSource table = new UnifiedCommunicationTableDataSource(model);
        UnifiedCommunication second = new UnifiedCommunication(2L, "chat");
        // Row 1 must be the second element passed, so the row order follows the list order.
        model.setCommunications(List.of(new UnifiedCommunication(1L, "mail"), second));
        assertEquals(2, table.getRowCount());
        assertSame(second, table.getValueAt(1, 0));
    }
}
