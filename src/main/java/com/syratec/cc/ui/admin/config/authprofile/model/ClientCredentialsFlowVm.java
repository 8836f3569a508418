/*
 * Immutable view model for an OAuth2 client-credentials flow, handled through OAuth2FlowVisitor
 * double dispatch. Its builder turns every null string into an empty one and picks a default way
 * of supplying credentials.
 */
package com.syratec.cc.ui.admin.config.authprofile.model;

import com.syratec.cc.conf.auth.oauth2.CredentialsSupplyOption;

import lombok.Builder;
import lombok.Value;

import org.apache.commons.lang.StringUtils;

@Value
@Builder
public final class ClientCredentialsFlowVm implements OAuth2FlowVm {
    String clientId;
    String clientSecret;
    String authUrl;
    CredentialsSupplyOption credentialsSupplyOption;
    String scope;

    @Override
    public void accept(OAuth2FlowVisitor visitor) {
        // Calls the visitor overload for ClientCredentialsFlowVm.
        visitor.visit(this);
    }

    public static class ClientCredentialsFlowVmBuilder {
        /**
         * Nothing is required here, so a builder with no fields set yields four empty strings and
         * INTO_REQUEST_BODY.
         */
        public ClientCredentialsFlowVm build() {
            if (this.credentialsSupplyOption == null) {
                this.credentialsSupplyOption = CredentialsSupplyOption.INTO_REQUEST_BODY;
            }
            return new ClientCredentialsFlowVm(StringUtils.defaultString(this.clientId),
                                               StringUtils.defaultString(this.clientSecret),
                                               StringUtils.defaultString(this.authUrl),
                                               this.credentialsSupplyOption, StringUtils.defaultString(this.scope));
        }
    }
}
