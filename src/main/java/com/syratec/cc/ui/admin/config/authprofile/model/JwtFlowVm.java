/*
 * Immutable view model for an OAuth2 JWT flow, holding issuer, audience, subject, expiration,
 * private key, signature type and custom claims. Its builder requires a positive expiration,
 * replaces null strings with empty ones, and defaults to RS256 with no claims. Custom claims can
 * be shown as JSON text through Gson.
 */
package com.syratec.cc.ui.admin.config.authprofile.model;

import com.syratec.cc.conf.auth.oauth2.SignatureType;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;

import lombok.Builder;
import lombok.Value;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

@Value
@Builder
public final class JwtFlowVm implements OAuth2FlowVm {
    String issuer;
    String audience;
    String subject;
    int expiration;
    String privateKey;
    SignatureType signatureType;
    Map<String, String> customClaims;

    @Override
    public void accept(OAuth2FlowVisitor visitor) {
        visitor.visit(this);
    }

    public String getCustomClaimsText() {
        return getCustomClaimsText(this.customClaims);
    }

    /**
     * Gson writes the map as a JSON object, so a map of a to 1 gives {"a":"1"} and a null map
     * gives the text null.
     */
    public static String getCustomClaimsText(Map<String, String> claims) {
        return new Gson().toJson(claims);
    }

    public static class JwtFlowVmBuilder {
        public JwtFlowVm build() {
            // This check runs first, so an expiration of zero or below throws
            // IllegalArgumentException before any default is applied.
            Validate.isTrue(this.expiration > 0, "expiration > 0");

            // Collections.emptyMap is immutable, so this default cannot be added to later.
            if (this.customClaims == null) {
                this.customClaims = Collections.emptyMap();
            }
            if (this.signatureType == null) {
                this.signatureType = SignatureType.RS256;
            }
            return new JwtFlowVm(StringUtils.defaultString(this.issuer),
                                 StringUtils.defaultString(this.audience),
                                 StringUtils.defaultString(this.subject),
                                 this.expiration,
                                 StringUtils.defaultString(this.privateKey),
                                 this.signatureType,
                                 this.customClaims);
        }
    }
}
