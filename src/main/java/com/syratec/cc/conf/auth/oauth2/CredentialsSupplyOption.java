package com.syratec.cc.conf.auth.oauth2;

/**
 * Where the client id and secret go in a client-credentials token request.
 */
public enum CredentialsSupplyOption {
    INTO_REQUEST_BODY,
    INTO_BASIC_AUTH_HEADER
}
