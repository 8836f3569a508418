/*
 * Tests DefaultIvrDialogControllerFactory, which is built through a builder from an objects cache,
 * admin info, backup and restore handlers, a permission view and an IVR script service. All of
 * them share one in-memory session that holds script 42 in domain 5. The tests check that the
 * builder names a missing part and that created controllers carry what was passed in. They also
 * check that auto-export saves script XML to a user preferences node only with edit rights, and
 * that it stops once closed.
 */
package com.syratec.cc.ui.ivr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.syratec.cc.interfaces.IvrScriptLightValue;
import com.syratec.cc.server.InMemoryAdminSession;
import com.syratec.cc.ui.admin.CCAdministrator;
import com.syratec.cc.ui.admin.config.AdminInfo;
import com.syratec.cc.ui.common.crmfieldtype.TypeSettings;
import com.syratec.cc.ui.ivr.autoexport.AutoExporter;
import com.syratec.cc.ui.ivr.backup.IvrBackupHandler;
import com.syratec.cc.ui.ivr.restore.IvrRestoreHandler;
import com.syratec.cc.ui.model.PersonalInfoImpl;
import com.syratec.ivr.common.Module;

import java.text.NumberFormat;
import java.util.EnumSet;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DefaultIvrDialogControllerFactoryTest {
    /**
     * Each test puts keys into this preferences node, and removePrefs deletes the node after each
     * test.
     */
    private final Preferences prefs = Preferences.userNodeForPackage(IVRScriptEditor.class).node("autoexport");
    private final InMemoryAdminSession session = new InMemoryAdminSession();
    private final CCAdministrator admin = new CCAdministrator(session);
    private final IvrBackupHandler backupHandler = new IvrBackupHandler() { };
    private final IvrRestoreHandler restoreHandler = new IvrRestoreHandler() { };
    private final IvrScriptLightValue script = new IvrScriptLightValue();

    DefaultIvrDialogControllerFactoryTest() {
        // Domain 5 and user 1 here are what getDomainId and the ownership value below refer to.
        session.setPersonalInfo(new PersonalInfoImpl(5, 1L, "ann"));
        session.setDomainTypeSettings(new TypeSettings(NumberFormat.getIntegerInstance()));
        script.setId(42L);
        session.addIvrScript(script);
    }

    @AfterEach
    void removePrefs() throws Exception {
        // The parent is taken before the node is removed, then flushed so the removal is saved and
        // the next test starts with no keys.
        Preferences parent = prefs.parent();
        prefs.removeNode();
        parent.flush();
    }

    /**
     * Sets every builder part, and grants only the given permission to user 1, who is the owner of
     * script 42.
     */
    private DefaultIvrDialogControllerFactory.DefaultIvrDialogControllerFactoryBuilder builder(IvrScriptPermission held) {
        return DefaultIvrDialogControllerFactory.builder()
                .objectsCache(admin.getObjectsCache())
                .crudOperationsFactory(new IvrCrudOperationsFactory() { })
                .adminInfo(AdminInfo.createFrom(admin))
                .backupHandler(backupHandler)
                .restoreHandler(restoreHandler)
                .permissions(new IvrPermissionsViewModel(new IvrScriptOwnershipValue(42L, 1L, "ann",
                        IvrScriptOwnershipValue.OwningState.OWNER, EnumSet.of(held))))
                .ivrScriptService(new IvrScriptServiceFactoryImpl(admin).createInboundIvrService());
    }

    private IVRScriptDialogController controller(DefaultIvrDialogControllerFactory factory) {
        return factory.createScriptController(null, IvrScriptValueHolder.createFromLightValue(script));
    }

    /**
     * invokeAndWait with an empty task returns only after the tasks queued earlier on the event
     * thread have run, so the factory's queued work is done.
     */
    private static void drainEdt() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    void builderRefusesMissingCollaboratorByName() {
        // Clearing one part makes build throw IllegalArgumentException, with the builder field
        // name as its message.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> builder(IvrScriptPermission.EDIT).permissions(null).build());
        assertEquals("permissions", e.getMessage());
    }

    @Test
    void controllersJoinWhatWasPassed() {
        DefaultIvrDialogControllerFactory factory = builder(IvrScriptPermission.EDIT).build();
        IVRScriptDialogController controller = controller(factory);
        assertSame(admin.getObjectsCache(), controller.getScriptModel().getObjectsCache());
        assertEquals(5, controller.getDomainId());
        assertEquals(42L, controller.getScriptId());
        // The backup and restore controllers get the same handler instances that were passed to
        // the builder.
        assertSame(backupHandler, factory.createBackupController(null, "ivr").getHandler());
        assertSame(restoreHandler, factory.createRestoreController(null, "f.bak").getHandler());
    }

    @Test
    void withoutEditRightsNothingIsExported() throws Exception {
        // With only VIEW, the exporter does nothing, and even another script's stale key "7" is
        // kept.
        prefs.put("7", "stale");
        DefaultIvrDialogControllerFactory factory = builder(IvrScriptPermission.VIEW).build();
        AutoExporter<String> exporter = factory.createAutoExportController(controller(factory));
        drainEdt();
        assertInstanceOf(AutoExporter.NoopExporter.class, exporter);
        assertEquals("stale", prefs.get("7", null));
    }

    @Test
    void exportsScriptXmlAfterChangesUntilClosed() throws Exception {
        // With EDIT, creating the exporter deletes the key of another script, "7", but keeps the
        // key of this script until the script changes.
        prefs.put("7", "stale");
        prefs.put("42", "before");
        DefaultIvrDialogControllerFactory factory = builder(IvrScriptPermission.EDIT).build();
        IVRScriptDialogController controller = controller(factory);
        IVRScriptModel model = controller.getScriptModel();
        AutoExporter<String> exporter = factory.createAutoExportController(controller);
        drainEdt();
        assertNull(prefs.get("7", null));
        assertEquals("before", prefs.get("42", null));

        model.addModule(new Module("Start"), IVRBranchType.NORMAL);
        String xml = model.getXml(5);
        // The saved XML is not updated at once after a change; the loop waits up to 10 seconds for
        // the export to arrive.
        assertEquals("before", prefs.get("42", null));
        for (int i = 0; i < 100 && !xml.equals(prefs.get("42", null)); i++) {
            Thread.sleep(100);
        }
        assertEquals(xml, prefs.get("42", null));

        // A change made before close and one made after it are both not written: after 6 seconds
        // the key still holds the earlier XML.
        model.removeModule(new Module("Start"));
        exporter.close();
        model.addModule(new Module("End"), IVRBranchType.NORMAL);
        Thread.sleep(6000);
        assertEquals(xml, prefs.get("42", null));
    }
}
