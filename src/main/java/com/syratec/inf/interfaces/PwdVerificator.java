/*
 * Checks a password against a policy by measuring each rule in the password and comparing that
 * measure with the policy's value for the rule.
 */
package com.syratec.inf.interfaces;

import java.util.EnumSet;

public final class PwdVerificator {
    private PwdVerificator() {
    }

    /** Every rule of the policy the password breaks; empty when it is valid. */
    public static EnumSet<PwdPolicyEntry> verify(String userName, String password, PwdPolicy policy) {
        EnumSet<PwdPolicyEntry> fails = EnumSet.noneOf(PwdPolicyEntry.class);
        for (PwdPolicyEntry entry : PwdPolicyEntry.values()) {
            // A rule fails when its measure is below the policy value, so a policy value of 0
            // never fails.
            if (actual(entry, userName, password) < policy.get(entry)) {
                fails.add(entry);
            }
        }
        return fails;
    }

    private static long actual(PwdPolicyEntry entry, String userName, String password) {
        switch (entry) {
            case MIN_LENGTH:
                return password.length();
            case MIN_DIGITS:
                return password.chars().filter(Character::isDigit).count();
            case MIN_UPPER_CASE:
                return password.chars().filter(Character::isUpperCase).count();
            case MIN_LOWER_CASE:
                return password.chars().filter(Character::isLowerCase).count();
            case MIN_SPECIAL:
                return password.chars().filter(c -> !Character.isLetterOrDigit(c)).count();
            default:
                // NO_USER_NAME measures 1 when the name is absent, compared case-insensitively:
                // user "ann" with "Joanne1!" gives 0, which fails a policy value of 1; a null or
                // empty name never matches.
                boolean containsName = userName != null && !userName.isEmpty()
                        && password.toLowerCase().contains(userName.toLowerCase());
                return containsName ? 0 : 1;
        }
    }
}
