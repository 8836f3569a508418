package com.syratec.ui.mvc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractModel {
    private final List<ModelListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ModelListener listener) {
        listeners.add(listener);
    }

    /** Calls changed() on every listener, synchronously on the calling thread. */
    protected void notifyListeners() {
        for (ModelListener listener : listeners) {
            listener.changed();
        }
    }
}
