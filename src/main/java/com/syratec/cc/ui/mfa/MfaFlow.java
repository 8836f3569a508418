/*
 * Contract for a per-user sign-in step that yields an access token.
 */
package com.syratec.cc.ui.mfa;

public interface MfaFlow {

    boolean isApplicable();

    boolean invoke(String username) throws MfaException;

    String getAccessToken(String username);

    void reset();
}
