/*
 * Namespace for value types; Range holds immutable low and high bounds.
 */
package com.syratec.inf.interfaces;

public final class ValueDomains {

    private ValueDomains() {
    }

    @lombok.Value
    public static class Range<T> {
        T low;
        T high;
    }
}
