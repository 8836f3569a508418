package com.syratec.cc.ui.ivr.autoexport.service;

import com.syratec.cc.ui.ivr.autoexport.repository.PrefsAutoExportRepository;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

/**
 * Writes the data the exporter hands in (on the Swing thread) to the repository until closed.
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class SwingAutoExportService<T> implements AutoCloseable {
    private final PrefsAutoExportRepository<T> repository;
    private volatile boolean closed;

    public static <T> SwingAutoExportService<T> create(PrefsAutoExportRepository<T> repository) {
        return new SwingAutoExportService<T>(repository);
    }

    public void export(T data) {
        if (!closed) {
            repository.store(data);
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
