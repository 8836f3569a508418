package com.syratec.cc.conf.auth;

/**
 * A stored auth configuration.
 */
public interface AuthCfg {

    /**
     * A configuration the client could not interpret.
     */
    final class UnknownAuthCfg implements AuthCfg {
        public enum Reason {
        }
    }
}
