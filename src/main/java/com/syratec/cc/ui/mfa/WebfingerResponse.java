/*
 * Immutable Webfinger reply; isVccIdp matches "VCC" ignoring case, null false.
 */
package com.syratec.cc.ui.mfa;

import lombok.Value;

@Value
class WebfingerResponse {

    String idp;
    String clientAppUrl;

    public boolean isVccIdp() {
        return "VCC".equalsIgnoreCase(idp);
    }
}
