package com.syratec.ui;

public final class UIUtils {
    private UIUtils() {
    }

    /** Checks the number of selected columns; refuses too many with ExtraSelectColumnsException. */
    @FunctionalInterface
    public interface SelectedColumnsChecker {
        void check(int selectedCount) throws ExtraSelectColumnsException;
    }

    /** Its message is the user-facing column-limit text. */
    public static class ExtraSelectColumnsException extends Exception {
        public ExtraSelectColumnsException(String message) {
            super(message);
        }
    }
}
