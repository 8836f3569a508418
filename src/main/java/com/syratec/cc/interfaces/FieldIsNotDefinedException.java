/*
 * Checked exception that carries only a message, declared by AdminSession.getUserGreeting.
 */
package com.syratec.cc.interfaces;

public class FieldIsNotDefinedException extends Exception {
    public FieldIsNotDefinedException(String message) {
        super(message);
    }
}
