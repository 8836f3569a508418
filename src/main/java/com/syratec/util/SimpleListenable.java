/*
 * Keeps listeners in a copy-on-write list; subclasses send events through a Notifier called once
 * per registration.
 */
package com.syratec.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleListenable<L> implements Listenable<L> {
    private final List<L> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(L listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(L listener) {
        listeners.remove(listener);
    }

    /**
     * Iterates a snapshot, so listeners added or removed during delivery take effect from the next
     * call.
     */
    protected void notifyListeners(Notifier<L> notifier) {
        for (L listener : listeners) {
            notifier.notify(listener);
        }
    }
}
