/*
 * Splits text holding several email addresses into a list.
 */
package com.syratec.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class EmailUtils {
    private EmailUtils() {
    }

    /** Splits at any of separatorChars, trims the entries and drops empty ones. */
    public static List<String> splitEmails(String emails, String separatorChars) {
        List<String> result = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(emails, separatorChars);
        while (st.hasMoreTokens()) {
            String email = st.nextToken().trim();
            if (!email.isEmpty()) {
                result.add(email);
            }
        }
        return result;
    }
}
