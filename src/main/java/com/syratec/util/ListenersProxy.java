/*
 * Builds a dynamic proxy of a listener interface that fans each call out to the registered
 * listeners, queueing one task per listener on the Swing event thread. The copy-on-write list lets
 * each call iterate a snapshot while listeners are added from any thread.
 */
package com.syratec.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/** Forwards each call on proxy() to every registered listener on the Swing event thread. */
public class ListenersProxy<L> {
    private final List<L> listeners = new CopyOnWriteArrayList<>();
    private final L proxy;

    private ListenersProxy(Class<L> listenerInterface, java.util.logging.Logger log) {
        proxy = listenerInterface.cast(Proxy.newProxyInstance(listenerInterface.getClassLoader(),
                new Class<?>[] {listenerInterface}, (p, method, args) -> {
                    // equals, hashCode and toString run on this ListenersProxy, not on the
                    // listeners.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    for (L listener : listeners) {
                        // invokeLater returns at once, so the caller never waits for the
                        // listeners.
                        SwingUtilities.invokeLater(() -> {
                            try {
                                method.invoke(listener, args);
                            } catch (InvocationTargetException | IllegalAccessException e) {
                                log.log(Level.SEVERE, "Listener call " + method.getName() + " failed", e);
                            }
                        });
                    }
                    return null;
                }));
    }

    public static <L> ListenersProxy<L> createSwingProxy(Class<L> listenerInterface, java.util.logging.Logger log) {
        return new ListenersProxy<>(listenerInterface, log);
    }

    public void addListener(L listener) {
        listeners.add(listener);
    }

    public L proxy() {
        return proxy;
    }
}
