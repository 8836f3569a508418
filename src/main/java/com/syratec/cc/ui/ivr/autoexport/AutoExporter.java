package com.syratec.cc.ui.ivr.autoexport;

/**
 * Exports application data of type T while it runs.
 */
public interface AutoExporter<T> extends AutoCloseable {

    void start();

    void stop();

    @Override
    default void close() {
        stop();
    }

    /** Exports nothing. */
    class NoopExporter<T> implements AutoExporter<T> {
        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }
    }
}
