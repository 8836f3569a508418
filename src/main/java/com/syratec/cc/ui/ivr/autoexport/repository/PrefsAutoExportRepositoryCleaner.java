/*
 * Empties a preferences node of every key outside an excluded set, then flushes it. A failure to
 * read the keys or to flush surfaces as IllegalStateException.
 */
package com.syratec.cc.ui.ivr.autoexport.repository;

import java.util.HashSet;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

/**
 * Removes every key of a preferences node but the excluded ones.
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class PrefsAutoExportRepositoryCleaner implements AutoExportRepositoryCleaner {
    private final Preferences node;
    private final Set<String> excludedKeys;

    public static PrefsAutoExportRepositoryCleaner allButExcluded(Preferences node, Set<String> excludedKeys) {
        // Copies the set, so later changes to the caller's set do not alter which keys are kept.
        return new PrefsAutoExportRepositoryCleaner(node, new HashSet<String>(excludedKeys));
    }

    @Override
    public void clean() {
        try {
            // keys returns an array snapshot, so removing entries during the loop does not disturb
            // it.
            for (String key : node.keys()) {
                if (!excludedKeys.contains(key)) {
                    node.remove(key);
                }
            }
        } catch (BackingStoreException e) {
            throw new IllegalStateException("Could not read the preferences " + node, e);
        }
        PrefsAutoExportRepository.flush(node);
    }
}
