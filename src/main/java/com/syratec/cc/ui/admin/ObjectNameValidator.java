/*
 * Checks a proposed object name against three rules in order: not blank, no forbidden or control
 * character, not already in others. The first rule broken throws a KnownException, and a valid
 * name returns normally.
 */
package com.syratec.cc.ui.admin;

import com.syratec.inf.interfaces.KnownException;
import com.syratec.validators.exceptions.EmptyValueException;

import java.util.Collection;

public class ObjectNameValidator {

    public static final ObjectNameValidator DEFAULT_VALIDATOR = new ObjectNameValidator();

    /**
     * Nine characters: backslash, slash, colon, asterisk, question mark, double quote, less-than,
     * greater-than and pipe.
     */
    private static final String FORBIDDEN = "\\/:*?\"<>|";

    /** Refuses a blank name, a forbidden or control character, and a name already in others. */
    public void validate(String value, Collection<String> others) throws KnownException {
        // Trimmed first, so a name of only spaces is refused as empty.
        if (value == null || value.trim().isEmpty()) {
            throw new KnownException("The name is empty", new EmptyValueException("empty name"));
        }
        for (char c : value.toCharArray()) {
            if (Character.isISOControl(c) || FORBIDDEN.indexOf(c) >= 0) {
                throw new KnownException("The name may not contain control characters or any of " + FORBIDDEN, null);
            }
        }
        // Uses others.contains, so what counts as the same name is up to the collection; others
        // must not be null.
        if (others.contains(value)) {
            throw new KnownException("The name '" + value + "' is already used", null);
        }
    }
}
