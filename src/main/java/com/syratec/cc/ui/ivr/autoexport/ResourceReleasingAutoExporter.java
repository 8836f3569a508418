package com.syratec.cc.ui.ivr.autoexport;

import com.syratec.util.Logger;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

/**
 * Stopping or closing stops the exporter, then closes the resources in the given order.
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class ResourceReleasingAutoExporter<T> implements AutoExporter<T> {
    private static final Logger LOG = new Logger(ResourceReleasingAutoExporter.class);

    private final AutoExporter<T> exporter;
    private final AutoCloseable[] resources;

    public static <T> AutoExporter<T> wrap(AutoExporter<T> exporter, AutoCloseable... resources) {
        return new ResourceReleasingAutoExporter<T>(exporter, resources.clone());
    }

    @Override
    public void start() {
        exporter.start();
    }

    @Override
    public void stop() {
        exporter.stop();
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
