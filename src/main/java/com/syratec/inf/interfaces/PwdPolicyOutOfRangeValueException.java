/*
 * Checked exception that carries only a message; callers must catch or declare it.
 */
package com.syratec.inf.interfaces;

public class PwdPolicyOutOfRangeValueException extends Exception {
    public PwdPolicyOutOfRangeValueException(String message) {
        super(message);
    }
}
