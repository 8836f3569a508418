/*
 * Connects a scheduler to an export service. start cleans the repository, then subscribes the
 * export action to the scheduler. Each tick pulls fresh data from the supplier and hands it to the
 * service, and close unsubscribes the action.
 */
package com.syratec.cc.ui.ivr.autoexport;

import com.syratec.cc.ui.ivr.autoexport.repository.AutoExportRepositoryCleaner;
import com.syratec.cc.ui.ivr.autoexport.scheduler.ActionDrivenSwingScheduler;
import com.syratec.cc.ui.ivr.autoexport.service.SwingAutoExportService;
import com.syratec.helper.Supplier;

import java.awt.event.ActionListener;

import lombok.Builder;

/**
 * Cleans the repository on start, then exports the supplied data on each scheduler tick.
 */
@Builder(setterPrefix = "with")
public class SimpleAutoExporter<T> implements AutoExporter<T> {
    private final AutoExportRepositoryCleaner repositoryCleaner;
    private final Supplier<T> appDataSupplier;
    private final ActionDrivenSwingScheduler exportScheduler;
    private final SwingAutoExportService<T> exportService;
    /**
     * Kept in a field so close removes the very listener that start added; a new lambda there
     * would not match.
     */
    private final ActionListener exportAction = e -> export();

    @Override
    public void start() {
        repositoryCleaner.clean();
        exportScheduler.addListener(exportAction);
    }

    @Override
    public void close() {
        exportScheduler.removeListener(exportAction);
    }

    private void export() {
        exportService.export(appDataSupplier.get());
    }
}
