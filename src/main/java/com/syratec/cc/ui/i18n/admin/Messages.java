/*
 * Admin prompt text asking the user to select a call variable.
 */
package com.syratec.cc.ui.i18n.admin;

public final class Messages {
    public static final String ERR_MISSING_CAV_DIALOG = "Select a call variable.";

    private Messages() {
    }
}
