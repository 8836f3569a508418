package com.syratec.cc.conf.auth.oauth2;

import lombok.Value;

/**
 * Where to load the JWT signing key from: the key store file and the key's alias.
 */
@Value
public class KeyStoreParameters {
    String path;
    String alias;
}
