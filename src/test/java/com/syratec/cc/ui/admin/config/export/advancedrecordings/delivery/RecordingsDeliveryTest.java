/*
 * Tests the recording delivery models: the dialog editing one filename pattern item, the dialog
 * editing a delivery and its pattern, and the table of delivery rows. Shared fixtures give the
 * item dialog id-keyed storages of contact fields, call variables and their groups; the tests
 * check the offered choices, building and reading back every item type, refused input, pattern
 * edits seen through the preview, and the listener notification count.
 */
package com.syratec.cc.ui.admin.config.export.advancedrecordings.delivery;

import static com.syratec.cc.ui.admin.config.export.advancedrecordings.delivery.FilenamePatternItemType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.syratec.cc.cav.CAVValue;
import com.syratec.cc.cav.SystemCAVGroup;
import com.syratec.cc.interfaces.CAVGroupValue;
import com.syratec.cc.interfaces.RecordingPathMatterId;
import com.syratec.cc.objects.ObjectStorage;
import com.syratec.cc.ui.i18n.common.Messages;
import com.syratec.inf.interfaces.CRMFieldInfoLight;
import com.syratec.inf.interfaces.KnownException;
import com.syratec.inf.interfaces.NamedIdObject;
import com.syratec.inf.recording.export.interfaces.*;
import com.syratec.ui.mvc.ModelException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RecordingsDeliveryTest {

    static final CAVGroupValue PLAIN = new CAVGroupValue(1L, null), CRM = new CAVGroupValue(2L, -2L), OMNI = new CAVGroupValue(5L, -5L);
    static final CAVValue AGENT = SystemCAVGroup.AGENT_ID, SECURE = new CAVValue(2L, null, true, PLAIN),
            CRM_KEPT = new CAVValue(3L, 0L, false, CRM), CRM_SYS = new CAVValue(4L, 7L, false, CRM),
            OMNI_VAR = new CAVValue(5L, null, false, OMNI), UNKNOWN_GROUP = new CAVValue(6L, 1L, false, new CAVGroupValue(9L, -5L));
    static final CRMFieldInfoLight F1 = new CRMFieldInfoLight(10L), F2 = new CRMFieldInfoLight(11L);

    /**
     * Builds an item dialog over id-keyed storages of two contact fields, six call variables and
     * four groups; group 9 of UNKNOWN_GROUP is not among them.
     */
    static FilenamePatternItemDialogModel model(FilenamePatternItem item) {
        return new FilenamePatternItemDialogModel(item,
                new ObjectStorage<>(List.of(F1, F2), CRMFieldInfoLight::getId),
                new ObjectStorage<>(List.of(AGENT, SECURE, CRM_KEPT, CRM_SYS, OMNI_VAR, UNKNOWN_GROUP), CAVValue::getId),
                new ObjectStorage<>(List.of(AGENT.getCavGroup(), PLAIN, CRM, OMNI), CAVGroupValue::getId));
    }

    @Test
    void itemDialogOffersChoicesAndBuildsAndReadsEveryType() throws ModelException {
        FilenamePatternItemDialogModel m = model(new Literal("x"));
        // The test expects twelve recording variables, both contact fields and only three of the
        // six call variables to be offered.
        assertEquals(12, m.getRecordingVars().size());
        assertEquals(List.of(F1, F2), m.getContactFields());
        assertEquals(List.of(AGENT, CRM_KEPT, UNKNOWN_GROUP), m.getCallVariables());
        // With a literal to edit, contact field and call variable default to the first offered
        // choice.
        assertEquals(F1, m.getContactField());
        assertEquals(AGENT, m.getCallVariable());

        m.setRecordingVar(RecordingPathMatterId.Call_GUID);
        m.setContactField(F2);
        m.setCallVariable(CRM_KEPT);
        Map<FilenamePatternItemType, FilenamePatternItem> items = Map.of(LITERAL, new Literal("x"),
                RECORDING_VARIABLE, new RecordingVar(RecordingPathMatterId.Call_GUID), CONTACT_FIELD, new ContactFieldVar(11L),
                CALL_VARIABLE, new CallVariableVar(3L), PATH_SEPARATOR, new PathSeparator());
        // One item per type, so the loop covers every type; Map iteration order doesn't matter,
        // since each round reads only values set before the loop.
        assertEquals(values().length, items.size());
        for (Map.Entry<FilenamePatternItemType, FilenamePatternItem> e : items.entrySet()) {
            m.setType(e.getKey());
            // applyChanges builds the item for the chosen type; a new dialog opened on that item
            // must report the same type and rebuild an equal item.
            assertEquals(e.getValue(), m.applyChanges());
            FilenamePatternItemDialogModel back = model(e.getValue());
            assertEquals(e.getKey(), back.getType());
            assertEquals(e.getValue(), back.applyChanges());
        }
    }

    @Test
    void itemDialogRefusesInvalidInput() throws ModelException {
        FilenamePatternItemDialogModel m = model(new Literal(""));
        // An empty literal is refused with the empty-value warning as the message.
        assertEquals(Messages.WARN_EMPTY_VALUE, assertThrows(ModelException.class, m::applyChanges).getMessage());
        m.setLiteral("a/b");
        // A literal containing "/" is refused with a KnownException cause whose message the
        // ModelException repeats.
        ModelException invalid = assertThrows(ModelException.class, m::applyChanges);
        assertInstanceOf(KnownException.class, invalid.getCause());
        assertEquals(invalid.getCause().getMessage(), invalid.getMessage());
        // A blank literal is refused by the validator as empty, which the dialog lets pass.
        m.setLiteral("  ");
        assertEquals(new Literal("  "), m.applyChanges());

        // CRM_SYS is not among the offered call variables, so the dialog reads it back as null and
        // applying fails with the missing-variable message.
        FilenamePatternItemDialogModel cav = model(new CallVariableVar(CRM_SYS.getId()));
        assertNull(cav.getCallVariable());
        assertEquals(com.syratec.cc.ui.i18n.admin.Messages.ERR_MISSING_CAV_DIALOG,
                assertThrows(ModelException.class, cav::applyChanges).getMessage());
    }

    @Test
    void deliveryDialogEditsThePattern() {
        NamedIdObject<Long> first = destination(1L);
        RecordingsDeliveryDialogModel m = new RecordingsDeliveryDialogModel(List.of(first, destination(2L)));
        // The first destination is preselected, and the only delivery type is the default.
        assertSame(first, m.getDestination());
        assertEquals(DeliveryType.INDIVIDUAL_RECORDINGS_ENTIRE_CALL, m.getDeliveryType());
        String defaultText = "recordings/{Recording_Owner}/{Recording_Created_Date}/{Recording_Number} by "
                + "{Recording_AgentName} @ {Recording_Created_Time}{Recording__IVRModule}.wav";
        // The default pattern previews its variables as names in braces.
        assertEquals(defaultText, m.getPreview(500));
        // A limit of 15 keeps "recordings/" plus "{Rec" and adds no marker.
        assertEquals("recordings/{Rec", m.getPreview(15));

        int[] changes = {0};
        m.addListener(() -> changes[0]++);
        m.setFilenamePattern(FilenamePattern.builder().append(new Literal("a")).append(new Literal("b"))
                .append(new Literal("c")).append(new Literal("d")).build());
        // Inserting at index 1 shifts b, c and d right, giving "axbcd"; a path separator previews
        // as "/".
        m.add(new Literal("x"), 1);
        assertEquals("axbcd", m.getPreview(99));
        m.replace(new PathSeparator(), 0);
        assertEquals("/xbcd", m.getPreview(99));
        // Removing indices 3 and 1 drops c and x from "/xbcd", leaving "/bd".
        m.remove(new int[] {3, 1});
        assertEquals("/bd", m.getPreview(99));
        // Moving items 0 and 1 down one place each turns "/bd" into "d/b"; moving item 2 up then
        // gives "db/".
        m.moveDown(new int[] {0, 1});
        assertEquals("d/b", m.getPreview(99));
        m.moveUp(new int[] {2});
        assertEquals("db/", m.getPreview(99));
        m.reset();
        assertEquals(defaultText, m.getPreview(500));
        // Seven edits, from setFilenamePattern through reset, produce seven notifications in
        // total.
        assertEquals(7, changes[0]);
    }

    @Test
    void tableShowsTheLiveRows() {
        List<RecordingsDeliveryInfo> rows = new ArrayList<>(List.of(new RecordingsDeliveryInfo()));
        // The data source reads the list it was given, so a row added afterwards is counted, and
        // column 0 yields the row object itself.
        RecordingsDeliveryTableDataSource table = new RecordingsDeliveryTableDataSource(rows);
        RecordingsDeliveryInfo added = new RecordingsDeliveryInfo(destination(1L), DeliveryType.INDIVIDUAL_RECORDINGS_ENTIRE_CALL,
                RecordingsDeliveryDialogModel.DEFAULT_FILENAME_PATTERN);
        rows.add(added);
        assertEquals(2, table.getRowCount());
        assertSame(added, table.getValueAt(1, 0));
    }

    static NamedIdObject<Long> destination(long id) {
        return new NamedIdObject<>() {
            @Override public Long getId() {
                return id;
            }

            @Override public String getName() {
                return "d" + id;
            }
        };
    }
}
