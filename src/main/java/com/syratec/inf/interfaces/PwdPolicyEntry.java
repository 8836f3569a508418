package com.syratec.inf.interfaces;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One password rule: its default value and the range the policy may set it to.
 */
@Getter
@AllArgsConstructor
public enum PwdPolicyEntry {
    MIN_LENGTH(8, 1, 128),
    MIN_DIGITS(1, 0, 128),
    MIN_UPPER_CASE(1, 0, 128),
    MIN_LOWER_CASE(1, 0, 128),
    MIN_SPECIAL(0, 0, 128),
    /** 1: the password may not contain the user name. */
    NO_USER_NAME(1, 0, 1);

    private final int defaultValue;
    private final int min;
    private final int max;
}
