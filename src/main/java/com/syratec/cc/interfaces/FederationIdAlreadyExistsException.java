/*
 * Checked exception that carries only a message, declared by AdminSession.setUserSAMLFederationId.
 */
package com.syratec.cc.interfaces;

public class FederationIdAlreadyExistsException extends Exception {
    public FederationIdAlreadyExistsException(String message) {
        super(message);
    }
}
