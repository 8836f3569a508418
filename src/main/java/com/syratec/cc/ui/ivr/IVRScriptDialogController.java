/*
 * Holds everything the editor dialog of one script needs, and builds that script's model from its
 * value holder and the objects cache. The dialog reads the model, domain and id through the
 * Controller interface. The domain and the id are looked up on each call rather than stored here.
 */
package com.syratec.cc.ui.ivr;

import com.syratec.cc.ui.admin.AdminObjectsCache;
import com.syratec.cc.ui.admin.config.AdminInfo;

import java.awt.Window;

/**
 * Drives the editor dialog of one script.
 */
public class IVRScriptDialogController implements IVRScriptDialog.Controller {
    private final Window parent;
    private final IvrScriptValueHolder scriptValue;
    private final IVRScriptModel scriptModel;
    private final IvrCrudOperationsFactory crudOperationsFactory;
    private final AdminInfo adminInfo;
    private final IvrPermissionsViewModel permissions;
    private final IvrDialogControllerFactory controllerFactory;
    private final IvrScriptService ivrScriptService;

    public IVRScriptDialogController(Window parent, IvrScriptValueHolder scriptValue, AdminObjectsCache objectsCache,
                                     IvrCrudOperationsFactory crudOperationsFactory, AdminInfo adminInfo,
                                     IvrPermissionsViewModel permissions, IvrDialogControllerFactory controllerFactory,
                                     IvrScriptService ivrScriptService) {
        this.parent = parent;
        this.scriptValue = scriptValue;
        // The model shares this value holder, so the model's XML and getScriptId read the same
        // script.
        this.scriptModel = new IVRScriptModel(scriptValue, objectsCache);
        this.crudOperationsFactory = crudOperationsFactory;
        this.adminInfo = adminInfo;
        this.permissions = permissions;
        this.controllerFactory = controllerFactory;
        this.ivrScriptService = ivrScriptService;
    }

    @Override
    public IVRScriptModel getScriptModel() {
        return scriptModel;
    }

    @Override
    public long getDomainId() {
        return adminInfo.getDomainId();
    }

    @Override
    public Long getScriptId() {
        // Read from the holder on each call, so the result follows whatever id the holder carries
        // at that moment.
        return scriptValue.getId();
    }
}
