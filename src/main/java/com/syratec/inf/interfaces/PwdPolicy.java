/*
 * Holds one integer limit per password policy entry. Each limit starts from its entry's default
 * and changes only through set, which checks the entry's bounds.
 */
package com.syratec.inf.interfaces;

import java.util.EnumMap;
import java.util.Map;

/**
 * Password rules and their limits; new PwdPolicy() is the default policy.
 */
public class PwdPolicy {
    private final Map<PwdPolicyEntry, Integer> values = new EnumMap<>(PwdPolicyEntry.class);

    public PwdPolicy() {
        for (PwdPolicyEntry entry : PwdPolicyEntry.values()) {
            values.put(entry, entry.getDefaultValue());
        }
    }

    public int get(PwdPolicyEntry entry) {
        // The constructor gives every entry a value and set stores only ints, so the lookup for
        // any entry is never null.
        return values.get(entry);
    }

    public void set(PwdPolicyEntry entry, int value) throws PwdPolicyOutOfRangeValueException {
        // Both bounds are inclusive: with a minimum of 1 and a maximum of 10, a value of 10 is
        // stored and 11 throws.
        if (value < entry.getMin() || value > entry.getMax()) {
            throw new PwdPolicyOutOfRangeValueException(entry + " must be in [" + entry.getMin() + ", " + entry.getMax() + "]: " + value);
        }
        values.put(entry, value);
    }
}
