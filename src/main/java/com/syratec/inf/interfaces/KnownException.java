/*
 * Checked exception built only from a message and a cause.
 */
package com.syratec.inf.interfaces;

public class KnownException extends Exception {

    public KnownException(String message, Throwable cause) {
        super(message, cause);
    }
}
