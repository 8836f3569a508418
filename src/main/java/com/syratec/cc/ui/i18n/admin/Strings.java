/*
 * Holds one UI label per regex flag, so an options list can show each flag by a readable name. The
 * private constructor keeps the class a pure constant holder that is never instantiated.
 */
package com.syratec.cc.ui.i18n.admin;

/** Descriptions of the java.util.regex.Pattern flags. */
public final class Strings {
    public static final String TEXT_REGEXP_CANON_EQ = "Canonical equivalence";
    public static final String TEXT_REGEXP_CASE_INSENSITIVE = "Case insensitive";
    public static final String TEXT_REGEXP_COMMENTS = "Permit whitespace and comments";
    public static final String TEXT_REGEXP_DOTALL = "Dot matches line terminators";
    public static final String TEXT_REGEXP_LITERAL = "Literal pattern";
    public static final String TEXT_REGEXP_MULTILINE = "Multiline mode";
    public static final String TEXT_REGEXP_UNICODE_CASE = "Unicode-aware case folding";
    public static final String TEXT_REGEXP_UNIX_LINES = "Unix lines mode";

    private Strings() {
    }
}
