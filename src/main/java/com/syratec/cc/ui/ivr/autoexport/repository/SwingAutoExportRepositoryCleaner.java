package com.syratec.cc.ui.ivr.autoexport.repository;

import javax.swing.SwingUtilities;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

/**
 * Cleans on the Swing thread, so the cleaning runs before the exports its timer ticks start.
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class SwingAutoExportRepositoryCleaner implements AutoExportRepositoryCleaner {
    private final AutoExportRepositoryCleaner delegate;

    public static AutoExportRepositoryCleaner wrap(AutoExportRepositoryCleaner delegate) {
        return new SwingAutoExportRepositoryCleaner(delegate);
    }

    @Override
    public void clean() {
        SwingUtilities.invokeLater(delegate::clean);
    }
}
