/*
 * Delivers one event to one given listener; SimpleListenable calls it for each registered
 * listener.
 */
package com.syratec.util;

public interface Notifier<L> {
    void notify(L listener);
}
