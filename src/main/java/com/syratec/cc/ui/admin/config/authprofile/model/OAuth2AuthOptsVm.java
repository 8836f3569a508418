/*
 * Immutable view model holding one OAuth2 flow, built through a Lombok builder that rejects a null
 * flow, and handed to an AuthOptsVisitor by double dispatch.
 */
package com.syratec.cc.ui.admin.config.authprofile.model;

import lombok.Builder;
import lombok.Getter;
import lombok.Value;

import org.apache.commons.lang.Validate;

@Value
@Builder
public class OAuth2AuthOptsVm implements AuthOptsVm {

    @Getter OAuth2FlowVm oAuth2Flow;

    @Override public void accept(AuthOptsVisitor visitor) {
        visitor.visit(this);
    }

    public static class OAuth2AuthOptsVmBuilder {

        /**
         * Replaces the generated build so a missing flow fails early with Validate's
         * IllegalArgumentException instead of yielding an instance with a null flow.
         */
        public OAuth2AuthOptsVm build() {
            Validate.notNull(oAuth2Flow, "oAuth2Flow");
            return new OAuth2AuthOptsVm(oAuth2Flow);
        }
    }
}
