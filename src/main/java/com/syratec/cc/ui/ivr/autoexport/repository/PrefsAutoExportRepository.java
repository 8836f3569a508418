/*
 * Writes the string form of the exported data under a single preferences key and flushes the node
 * at once. A backing store failure is turned into an unchecked exception.
 */
package com.syratec.cc.ui.ivr.autoexport.repository;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

/**
 * Stores the exported data as text under one key of a preferences node.
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class PrefsAutoExportRepository<T> {
    private final Preferences node;
    private final String key;

    public static <T> PrefsAutoExportRepository<T> create(Preferences node, String key) {
        return new PrefsAutoExportRepository<T>(node, key);
    }

    public void store(T data) {
        // Null data is stored as the text null. Preferences.put throws IllegalArgumentException
        // for values longer than Preferences.MAX_VALUE_LENGTH.
        node.put(key, String.valueOf(data));
        flush(node);
    }

    /**
     * Package-private so the cleaner flushes the same way.
     */
    static void flush(Preferences node) {
        try {
            node.flush();
        } catch (BackingStoreException e) {
            throw new IllegalStateException("Could not write the preferences " + node, e);
        }
    }
}
