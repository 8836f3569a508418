package com.syratec.cc.conf.auth.oauth2;

/**
 * The JWT signing algorithm.
 */
public enum SignatureType {
    RS256
}
