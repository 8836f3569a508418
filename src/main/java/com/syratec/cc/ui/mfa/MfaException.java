/*
 * Unchecked failure of an Mfa step, built from a message or a cause.
 */
package com.syratec.cc.ui.mfa;

public class MfaException extends RuntimeException {

    public MfaException(String message) {
        super(message);
    }

    public MfaException(Throwable cause) {
        super(cause);
    }
}
