package com.syratec.cc.ui.ivr.autoexport.repository;

/**
 * Removes stale entries of an auto-export repository.
 */
public interface AutoExportRepositoryCleaner extends AutoCloseable {

    void clean();

    @Override
    default void close() {
    }
}
