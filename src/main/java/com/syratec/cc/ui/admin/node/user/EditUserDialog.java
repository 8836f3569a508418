/*
 * Holds the user edit dialog's nested types in a class that can't be instantiated: a save failure,
 * the properties the dialog entered, and a validation failure tagged with the input that was
 * wrong.
 */
package com.syratec.cc.ui.admin.node.user;

import com.syratec.inf.SecureValue;

/**
 * The user edit dialog's types the processor uses.
 */
public final class EditUserDialog {
    private EditUserDialog() {
    }

    public static class SaveUserException extends Exception {
    }

    /** The values entered in the dialog. */
    public interface UserProperties {
        SecureValue getPassword();

        boolean isPasswordChanged();

        String getName();

        String getEMail();

        String getVmCcEmail();
    }

    @lombok.Getter
    public static class ValidationException extends Exception {
        /**
         * Tells the dialog which input to flag: the password, the to address or the cc address.
         */
        private final ErrorSource errorSource;

        public ValidationException(String message, ErrorSource errorSource) {
            super(message);
            this.errorSource = errorSource;
        }

        public enum ErrorSource {
            INVALID_PASSWORD, INVALID_EMAIL_TO, INVALID_EMAIL_CC
        }
    }
}
