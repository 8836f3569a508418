/*
 * Tests the authentication-profile view models: refusals and defaults of their builders, visitor
 * dispatch over auth options and OAuth2 flows, and param copying and claims-to-JSON text.
 */
package com.syratec.cc.ui.admin.config.authprofile.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.syratec.cc.conf.auth.oauth2.CredentialsSupplyOption;
import com.syratec.cc.conf.auth.oauth2.KeyStoreParameters;
import com.syratec.cc.conf.auth.oauth2.SignatureType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AuthProfileModelTest {

    /**
     * Shared JWT flow with only expiration set; the tests read its defaults and nest it in a
     * key-store flow.
     */
    private static final JwtFlowVm JWT = JwtFlowVm.builder().expiration(60).build();

    @Test
    void buildersRefuseMissingPartsAndFillDefaults() {
        // Each build here lacks a required part, such as OAUTH2 without auth options, and must
        // throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> AuthProfileVm.builder().name("p").authType("OAUTH2").build());
        assertThrows(IllegalArgumentException.class, () -> OAuth2AuthOptsVm.builder().build());
        assertThrows(IllegalArgumentException.class, () -> JwtFlowVm.builder().build());
        assertThrows(IllegalArgumentException.class, () -> JwtKeyStoreFlowVm.builder().jwtFlowVm(JWT).build());
        // With options supplied the build succeeds, and unset fields take defaults: id -1 and
        // empty notes.
        AuthProfileVm profile = AuthProfileVm.builder().name("p").authType("UNKNOWN")
                .authOptsVm(UnknownAuthOptsVm.builder().build()).build();
        assertEquals(-1L, profile.getId());
        assertEquals("", profile.getNotes());
        // JWT defaults are RS256 and an empty issuer; client credentials default to the request
        // body.
        assertEquals(SignatureType.RS256, JWT.getSignatureType());
        assertEquals("", JWT.getIssuer());
        assertEquals(CredentialsSupplyOption.INTO_REQUEST_BODY,
                ClientCredentialsFlowVm.builder().build().getCredentialsSupplyOption());
    }

    @Test
    void visitorsReachTheOverloadOfEachKind() {
        List<String> seen = new ArrayList<>();
        // Each visitor records which overload ran; the options visitor passes OAuth2 options on to
        // the flow visitor, so two dispatch steps pick the flow's overload.
        OAuth2FlowVisitor flows = new OAuth2FlowVisitor() {
            public void visit(ClientCredentialsFlowVm flow) { seen.add("client"); }
            public void visit(JwtFlowVm flow) { seen.add("jwt"); }
            public void visit(JwtKeyStoreFlowVm flow) { seen.add("keystore"); }
        };
        AuthOptsVisitor opts = new AuthOptsVisitor() {
            public void visit(OAuth2AuthOptsVm o) { o.getOAuth2Flow().accept(flows); }
            public void visit(UnknownAuthOptsVm o) { seen.add("unknown"); }
        };
        // Flows are wrapped in OAuth2 options in list order, so the recorded names follow it, with
        // the unknown options last.
        for (OAuth2FlowVm flow : List.of(ClientCredentialsFlowVm.builder().build(), JWT, JwtKeyStoreFlowVm.builder()
                .jwtFlowVm(JWT).keyStoreParameters(new KeyStoreParameters("keys.jks", "jwt")).build())) {
            OAuth2AuthOptsVm.builder().oAuth2Flow(flow).build().accept(opts);
        }
        UnknownAuthOptsVm.builder().build().accept(opts);
        assertEquals(List.of("client", "jwt", "keystore", "unknown"), seen);
    }

    @Test
    void paramCopyIsIndependentAndClaimsTextIsJson() {
        AbstractParam<String> param = new AbstractParam<>("a", "1");
        // The copy equals the original yet is separate: setting its value leaves the original at
        // "1" and breaks equality.
        AbstractParam<String> copy = param.getCopy();
        assertEquals(param, copy);
        copy.setValue("2");
        assertEquals("1", param.getValue());
        assertNotEquals(param, copy);

        // A flow without custom claims gives "{}"; the static overload writes a map as compact
        // JSON.
        assertEquals("{}", JWT.getCustomClaimsText());
        assertEquals("{\"k\":\"v\"}", JwtFlowVm.getCustomClaimsText(Map.of("k", "v")));
    }
}
