/*
 * Builds one user-facing sentence from the failed password rules, pairing each rule with the
 * policy's limit for it.
 */
package com.syratec.cc.ui.common.pwdpolicy;

import com.syratec.inf.interfaces.PwdPolicy;
import com.syratec.inf.interfaces.PwdPolicyEntry;

import java.util.Collection;
import java.util.stream.Collectors;

public final class PwdTranslator {
    private PwdTranslator() {
    }

    /** One message naming every failed rule with the policy's limit. */
    public static String translate(Collection<PwdPolicyEntry> fails, PwdPolicy policy) {
        // E.g. MIN_LENGTH and MIN_DIGITS with limits 8 and 1 give "The password does not meet the
        // policy: at least 8 characters; at least 1 digits."; an empty collection still yields the
        // prefix and the period.
        return fails.stream()
                .map(entry -> text(entry, policy.get(entry)))
                .collect(Collectors.joining("; ", "The password does not meet the policy: ", "."));
    }

    private static String text(PwdPolicyEntry entry, int limit) {
        switch (entry) {
            case MIN_LENGTH:
                return "at least " + limit + " characters";
            case MIN_DIGITS:
                return "at least " + limit + " digits";
            case MIN_UPPER_CASE:
                return "at least " + limit + " upper-case letters";
            case MIN_LOWER_CASE:
                return "at least " + limit + " lower-case letters";
            case MIN_SPECIAL:
                return "at least " + limit + " special characters";
            default:
                // Every other entry reads as the user-name rule, and its limit is not shown.
                return "must not contain the user name";
        }
    }
}
