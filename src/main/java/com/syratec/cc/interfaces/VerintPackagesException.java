/*
 * Checked exception carrying only a message; both Verint package lookups declare it.
 */
package com.syratec.cc.interfaces;

public class VerintPackagesException extends Exception {
    public VerintPackagesException(String message) {
        super(message);
    }
}
