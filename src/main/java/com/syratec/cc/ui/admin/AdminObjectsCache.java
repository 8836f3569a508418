/*
 * Builds id-indexed storage of IVR scripts from the session; nothing is kept, so each
 * getAllIvrScripts call reads session.getIvrScripts again and gets a new ObjectStorage.
 */
package com.syratec.cc.ui.admin;

import com.syratec.cc.interfaces.AdminSession;
import com.syratec.cc.interfaces.IvrScriptLightValue;
import com.syratec.cc.objects.ObjectStorage;

/**
 * The admin objects the client reads from the server session.
 */
public class AdminObjectsCache {
    private final AdminSession session;

    public AdminObjectsCache(AdminSession session) {
        this.session = session;
    }

    public ObjectStorage<IvrScriptLightValue> getAllIvrScripts() {
        return new ObjectStorage<>(session.getIvrScripts(), IvrScriptLightValue::getId);
    }
}
