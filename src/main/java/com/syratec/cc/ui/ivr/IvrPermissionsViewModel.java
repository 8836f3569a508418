package com.syratec.cc.ui.ivr;

import lombok.RequiredArgsConstructor;

/**
 * What the signed-in user may do with one script, read from its ownership value.
 */
@RequiredArgsConstructor
public class IvrPermissionsViewModel {
    private final IvrScriptOwnershipValue ownership;

    public boolean canBeEdited() {
        return ownership.hasPermissions(IvrScriptPermission.EDIT);
    }
}
