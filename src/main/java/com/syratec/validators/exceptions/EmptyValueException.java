/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package com.syratec.validators.exceptions;

public class EmptyValueException extends Exception {

    public EmptyValueException(String message) {
        super(message);
    }
}
