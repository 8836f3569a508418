/*
 * Contract for adding and removing listeners of type L.
 */
package com.syratec.util;

public interface Listenable<L> {
    void addListener(L listener);

    void removeListener(L listener);
}
