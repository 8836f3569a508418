/*
 * Holds validation messages for passwords and e-mail addresses. Where a text has {0}, its
 * apostrophe is doubled, because MessageFormat reads a single quote as the start of quoted text
 * and prints '' as one apostrophe.
 */
package com.syratec.constants.client.admin;

public final class MessageConstants {
    public static final String MSG_PASSWORD_IS_EMPTY = "The password is empty.";
    public static final String MSG_USER_EMAIL_IS_BLANK = "The user's e-mail address is empty.";
    /** {0} = the user's e-mail. */
    public static final String MSG_NOT_VALID_USER_EMAIL = "The user''s e-mail address \"{0}\" is not valid.";
    /** {0} = the first invalid CC address. */
    public static final String MSG_NOT_VALID_VM_CC_EMAIL = "The voicemail CC e-mail address \"{0}\" is not valid.";

    private MessageConstants() {
    }
}
