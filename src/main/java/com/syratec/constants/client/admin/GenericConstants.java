/*
 * Holds the shared label for an affirmative answer; the class is never instantiated.
 */
package com.syratec.constants.client.admin;

public final class GenericConstants {
    public static final String CON_YES = "Yes";

    private GenericConstants() {
    }
}
