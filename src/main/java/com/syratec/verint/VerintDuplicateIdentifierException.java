/*
 * Checked exception with just a message, declared wherever it can be thrown.
 */
package com.syratec.verint;

public class VerintDuplicateIdentifierException extends Exception {
    public VerintDuplicateIdentifierException(String message) {
        super(message);
    }
}
