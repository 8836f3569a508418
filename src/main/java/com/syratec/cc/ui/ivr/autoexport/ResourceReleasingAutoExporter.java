/*
 * Ties the lifetime of extra resources to an exporter. start is passed straight through. close
 * shuts the exporter first, then closes each resource in the order given to wrap. A resource that
 * throws on close is logged, and the loop moves on to the next one.
 */
package com.syratec.cc.ui.ivr.autoexport;

import com.syratec.util.Logger;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

/**
 * Closing closes the exporter, then the resources in the given order.
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class ResourceReleasingAutoExporter<T> implements AutoExporter<T> {
    private static final Logger LOG = new Logger(ResourceReleasingAutoExporter.class);

    private final AutoExporter<T> exporter;
    private final AutoCloseable[] resources;

    /**
     * With no resources given, close only closes the exporter.
     */
    public static <T> AutoExporter<T> wrap(AutoExporter<T> exporter, AutoCloseable... resources) {
        return new ResourceReleasingAutoExporter<T>(exporter, resources);
    }

    @Override
    public void start() {
        exporter.start();
    }

    @Override
    public void close() {
        exporter.close();
        for (AutoCloseable resource : resources) {
            try {
                resource.close();
            } catch (Exception e) {
                // One failing resource must not keep the others open.
                LOG.warn("Could not close " + resource, e);
            }
        }
    }
}
