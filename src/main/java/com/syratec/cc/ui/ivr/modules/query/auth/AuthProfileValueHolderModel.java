package com.syratec.cc.ui.ivr.modules.query.auth;

import com.syratec.ui.mvc.AbstractModel;

/**
 * Whether the Query module uses an auth profile; listeners are told when that changes.
 */
public class AuthProfileValueHolderModel extends AbstractModel {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyListeners();
        }
    }
}
