package com.syratec.cc.ui.ivr.autoexport;

/**
 * Exports application data of type T from start until closed.
 */
public interface AutoExporter<T> extends AutoCloseable {

    void start();

    @Override
    void close();

    /** Exports nothing. */
    class NoopExporter<T> implements AutoExporter<T> {
        @Override
        public void start() {
        }

        @Override
        public void close() {
        }
    }
}
