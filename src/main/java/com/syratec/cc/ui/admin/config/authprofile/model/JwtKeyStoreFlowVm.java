/*
 * Pairs a JWT flow with key store parameters as one immutable OAuth2 flow view model, and its
 * builder rejects a null for either part.
 */
package com.syratec.cc.ui.admin.config.authprofile.model;

import com.syratec.cc.conf.auth.oauth2.KeyStoreParameters;

import lombok.Builder;
import lombok.Value;

import org.apache.commons.lang.Validate;

@Value
@Builder
public final class JwtKeyStoreFlowVm implements OAuth2FlowVm {
    JwtFlowVm jwtFlowVm;
    KeyStoreParameters keyStoreParameters;

    @Override
    public void accept(OAuth2FlowVisitor visitor) {
        // Calls the visitor overload for the key-store flow, not the JwtFlowVm one.
        visitor.visit(this);
    }

    public static class JwtKeyStoreFlowVmBuilder {
        public JwtKeyStoreFlowVm build() {
            Validate.notNull(this.jwtFlowVm, "jwtFlowVm");
            Validate.notNull(this.keyStoreParameters, "keyStoreParameters");
            return new JwtKeyStoreFlowVm(this.jwtFlowVm, this.keyStoreParameters);
        }
    }
}
