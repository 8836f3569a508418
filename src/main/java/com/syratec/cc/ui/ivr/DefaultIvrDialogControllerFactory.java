/*
 * Builds the controllers the IVR script editor uses: script dialog controllers, backup and restore
 * controllers, and a per-script auto-exporter. The factory holds collaborators that are checked
 * for null at construction and hands them, together with itself, to each new script dialog
 * controller. For auto-export, a listener on the script model turns every model event into an
 * ActionEvent that drives a 5-second scheduler. The exporter pulls the script XML through a
 * supplier and stores it in a Preferences node keyed by the script id, with a cleaner built to
 * spare the keys of scripts present in the objects cache. The started exporter is returned wrapped
 * together with the listener, scheduler, service and cleaner.
 */
package com.syratec.cc.ui.ivr;

import com.syratec.cc.ui.admin.AdminObjectsCache;
import com.syratec.cc.ui.admin.config.AdminInfo;
import com.syratec.cc.ui.ivr.autoexport.AutoExporter;
import com.syratec.cc.ui.ivr.autoexport.ResourceReleasingAutoExporter;
import com.syratec.cc.ui.ivr.autoexport.SimpleAutoExporter;
import com.syratec.cc.ui.ivr.autoexport.repository.AutoExportRepositoryCleaner;
import com.syratec.cc.ui.ivr.autoexport.repository.OneTimeAutoExportRepositoryCleaner;
import com.syratec.cc.ui.ivr.autoexport.repository.PrefsAutoExportRepository;
import com.syratec.cc.ui.ivr.autoexport.repository.PrefsAutoExportRepositoryCleaner;
import com.syratec.cc.ui.ivr.autoexport.repository.SwingAutoExportRepositoryCleaner;
import com.syratec.cc.ui.ivr.autoexport.scheduler.ActionDrivenSwingScheduler;
import com.syratec.cc.ui.ivr.autoexport.service.SwingAutoExportService;
import com.syratec.cc.ui.ivr.backup.IvrBackupController;
import com.syratec.cc.ui.ivr.backup.IvrBackupHandler;
import com.syratec.cc.ui.ivr.restore.IvrRestoreController;
import com.syratec.cc.ui.ivr.restore.IvrRestoreHandler;
import com.syratec.helper.Supplier;
import com.syratec.ivr.common.Module;
import com.syratec.util.Listenable;
import com.syratec.util.Notifier;
import com.syratec.util.SimpleListenable;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

import lombok.Builder;

import org.apache.commons.lang.Validate;

public class DefaultIvrDialogControllerFactory implements IvrDialogControllerFactory {
    
    /**
     * Child node name under the Preferences node for IVRScriptEditor's package; the export service
     * and the repository cleaner both work on this one node.
     */
    private static final String AUTOEXPORT_KEY = "autoexport";
    
    private final AdminObjectsCache objectsCache;
    private final IvrCrudOperationsFactory crudOperationsFactory;
    private final AdminInfo adminInfo;
    private final IvrBackupHandler backupHandler;
    private final IvrRestoreHandler restoreHandler;
    private final IvrPermissionsViewModel permissions;
    private final IvrScriptService ivrScriptService;

    @Override
    public IVRScriptDialogController createScriptController(Window parent, IvrScriptValueHolder scriptValue) {
        // A new controller is built on every call; the factory caches nothing.
        return new IVRScriptDialogController(parent, scriptValue, objectsCache, 
                crudOperationsFactory, adminInfo, permissions, this, ivrScriptService);
    }

    @Override
    public IvrBackupController createBackupController(JFrame parent, String ivrName) {
        return new IvrBackupController(parent, backupHandler, ivrName);
    }

    @Override
    public IvrRestoreController createRestoreController(JFrame parent, String backupFileName) {
        return new IvrRestoreController(parent, restoreHandler, backupFileName);
    }

    @Override
    public AutoExporter<String> createAutoExportController(IVRScriptDialog.Controller scriptController) {
        // Without edit permission a no-op exporter is returned before any listener, scheduler,
        // Preferences node or cleaner is created, so nothing registers on the model and nothing is
        // written.
        if (!permissions.canBeEdited()) {
            return new AutoExporter.NoopExporter<String>();
        }

        Supplier<String> dataSupplier = createDataSupplier(scriptController);
        
        // create() registers the listener on the script model at once, so it stays attached until
        // closed; it is one of the resources handed to the wrapper at the end.
        ScriptModelChangeListener modelChangeListener = ScriptModelChangeListener.create(scriptController.getScriptModel());
        
        // Each ActionEvent from the model listener feeds this scheduler, which is set up with a
        // 5-second interval.
        ActionDrivenSwingScheduler exportScheduler =
                ActionDrivenSwingScheduler.create(5, TimeUnit.SECONDS, modelChangeListener);

        // The same node is passed to both the service and the cleaner, so the keys one writes are
        // the keys the other filters.
        Preferences prefs = Preferences.userNodeForPackage(IVRScriptEditor.class).node(AUTOEXPORT_KEY);

        SwingAutoExportService<String> exportService = createExportService(scriptController, prefs);

        AutoExportRepositoryCleaner repositoryCleaner = createRepositoryCleaner(scriptController, prefs);
        
        SimpleAutoExporter<String> dataExporter = SimpleAutoExporter.<String>builder()
                .withRepositoryCleaner(repositoryCleaner)
                .withAppDataSupplier(dataSupplier)
                .withExportScheduler(exportScheduler)
                .withExportService(exportService)
                .build();

        // The exporter is started before it is wrapped, so the caller receives one that is already
        // running.
        dataExporter.start();

        return ResourceReleasingAutoExporter.wrap(dataExporter, 
                modelChangeListener, exportScheduler, exportService, 
                repositoryCleaner);
    }

    /**
     * The XML is read on every get() rather than once here, so each export reflects the model's
     * state at that moment and the domain id current at that time.
     */
    private static Supplier<String> createDataSupplier(final IVRScriptDialog.Controller scriptController) {
        return new Supplier<String>() {
            @Override
            public String get() {
                return scriptController.getScriptModel().getXml(scriptController.getDomainId());
            }
        };
    }

    private static SwingAutoExportService<String> createExportService(
            IVRScriptDialog.Controller scriptController, Preferences prefs) 
    {
        // The storage key is String.valueOf(scriptId): id 42 gives the key "42", and a null id
        // gives the key "null".
        Long scriptId = scriptController.getScriptId();
        PrefsAutoExportRepository<String> prefsDataRepository = PrefsAutoExportRepository.create(prefs, String.valueOf(scriptId));
        return SwingAutoExportService.create(prefsDataRepository);
    }

    private static AutoExportRepositoryCleaner createRepositoryCleaner(IVRScriptDialog.Controller scriptController,
                                                                       Preferences prefs) {
        // Ids are turned into strings the same way createExportService builds keys, so they match.
        // Example: cached scripts 7 and 12 give excluded keys "7" and "12", while a stored key
        // "30" is not among them.
        Collection<Long> existingScriptIds = scriptController.getScriptModel().getObjectsCache().getAllIvrScripts().getIDs();
        Set<String> excludedKeys = new HashSet<String>(existingScriptIds.size());
        for (Long existingScriptId : existingScriptIds) {
            excludedKeys.add(String.valueOf(existingScriptId));
        }
        
        PrefsAutoExportRepositoryCleaner byPrefixCleaner = PrefsAutoExportRepositoryCleaner.allButExcluded(prefs, excludedKeys);
        
        // The Preferences cleaner does the work; it is wrapped by the Swing cleaner, and that in
        // turn by the one-time cleaner, which is what callers receive.
        AutoExportRepositoryCleaner swingCleaner = SwingAutoExportRepositoryCleaner.wrap(byPrefixCleaner);
        return OneTimeAutoExportRepositoryCleaner.wrap(swingCleaner);
    }

    /**
     * Adapts IVRScriptModelListener callbacks into ActionListener notifications. Every callback
     * counts as a change, including selection changes, moves, label toggling and onDestroy.
     * close() detaches it from the model it was registered on.
     */
    private static class ScriptModelChangeListener extends SimpleListenable<ActionListener>
        implements IVRScriptModelListener, AutoCloseable {
        
        private final Notifier<ActionListener> changeNotifier = new Notifier<ActionListener>() {
            // One ActionEvent instance is reused for every notification, with this listener as
            // source and "Script Model Changed" as its command.
            private final ActionEvent actionEvent = new ActionEvent(ScriptModelChangeListener.this, ActionEvent.ACTION_PERFORMED, "Script Model Changed");
            
            @Override
            public void notify(ActionListener actionListener) {
                actionListener.actionPerformed(actionEvent);
            }
        };
        
        private final Listenable<IVRScriptModelListener> scriptEventSource;

        private ScriptModelChangeListener(Listenable<IVRScriptModelListener> scriptEventSource) {
            this.scriptEventSource = scriptEventSource;
        }
        
        /**
         * Registration happens only after construction finishes, so the model never holds a
         * half-built listener; a null source fails before anything is registered.
         */
        public static ScriptModelChangeListener create(Listenable<IVRScriptModelListener> scriptEventSource) {
            Validate.notNull(scriptEventSource, "scriptEventSource");
            ScriptModelChangeListener listener = new ScriptModelChangeListener(scriptEventSource);
            scriptEventSource.addListener(listener);
            return listener;
        }
        
        @Override
        public void onModuleAdded(Module module, IVRBranchType branchType) {
            notifyAboutChange();
        }

        @Override
        public void onModuleUpdated(Module module) {
            notifyAboutChange();
        }

        @Override
        public void onModuleRemoved(Module module) {
            notifyAboutChange();
        }

        @Override
        public void onConnectionAdded(Module parent, Module child) {
            notifyAboutChange();
        }

        @Override
        public void onConnectionRemoved(Module parent, Module child) {
            notifyAboutChange();
        }

        @Override
        public void onConditionalConnectionAdded(Module parent, Module child, String condition) {
            notifyAboutChange();
        }

        @Override
        public void onConditionalConnectionRemoved(Module parent, Module child, String condition) {
            notifyAboutChange();
        }

        @Override
        public void onExceptionRemoved(Module parent, Module child) {
            notifyAboutChange();
        }

        @Override
        public void onSelectedModuleChange() {
            notifyAboutChange();
        }

        @Override
        public void onMoveSelectedModules(int dx, int dy) {
            notifyAboutChange();
        }

        @Override
        public void onUserVariablesUpdated(Collection vars) {
            notifyAboutChange();
        }

        @Override
        public void onDestroy() {
            notifyAboutChange();
        }

        @Override
        public void onShowLabelsChange(boolean showLabels) {
            notifyAboutChange();
        }
        
        /**
         * Every callback ends here, so listeners get the same event whichever model change
         * occurred and cannot tell changes apart.
         */
        private void notifyAboutChange() {
            notifyListeners(changeNotifier);
        }

        @Override
        public void close() throws Exception {
            // After removal no further model events reach the scheduler through this listener.
            scriptEventSource.removeListener(this);
        }
    }

    /**
     * Lombok generates a builder over this private constructor, so the builder is the only way to
     * create the factory. Every argument is required; Validate.notNull throws
     * IllegalArgumentException naming the missing one.
     */
    @Builder
    private DefaultIvrDialogControllerFactory(
            AdminObjectsCache objectsCache, IvrCrudOperationsFactory crudOperationsFactory,
            AdminInfo adminInfo, IvrBackupHandler backupHandler, IvrRestoreHandler restoreHandler,
            IvrPermissionsViewModel permissions, IvrScriptService ivrScriptService) {
        Validate.notNull(objectsCache, "objectsCache");
        Validate.notNull(crudOperationsFactory, "crudOperationsFactory");
        Validate.notNull(adminInfo, "adminInfo");
        Validate.notNull(backupHandler, "backupHandler");
        Validate.notNull(restoreHandler, "restoreHandler");
        Validate.notNull(permissions, "permissions");
        Validate.notNull(ivrScriptService, "ivrScriptService");
        
        this.objectsCache = objectsCache;
        this.crudOperationsFactory = crudOperationsFactory;
        this.adminInfo = adminInfo;
        this.backupHandler = backupHandler;
        this.restoreHandler = restoreHandler;
        this.permissions = permissions;
        this.ivrScriptService = ivrScriptService;
    }

}
