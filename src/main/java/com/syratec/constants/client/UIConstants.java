package com.syratec.constants.client;

public final class UIConstants {
    /** {0} = maximum column count, {1} = export format name. */
    public static final String UI_PLEASE_SELECT_COLUMNS = "Please select at most {0} columns for {1} export.";

    private UIConstants() {
    }
}
