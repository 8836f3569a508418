/*
 * Wraps a cleaner so the first clean call reaches the delegate and later calls do nothing.
 */
package com.syratec.cc.ui.ivr.autoexport.repository;

import java.util.concurrent.atomic.AtomicBoolean;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

/**
 * Hands only the first clean on to its delegate.
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class OneTimeAutoExportRepositoryCleaner implements AutoExportRepositoryCleaner {
    private final AutoExportRepositoryCleaner delegate;
    private final AtomicBoolean cleaned = new AtomicBoolean();

    public static AutoExportRepositoryCleaner wrap(AutoExportRepositoryCleaner delegate) {
        return new OneTimeAutoExportRepositoryCleaner(delegate);
    }

    @Override
    public void clean() {
        // compareAndSet lets exactly one caller through even when calls race. The flag is set
        // before the delegate runs, so a delegate that throws is not retried.
        if (cleaned.compareAndSet(false, true)) {
            delegate.clean();
        }
    }
}
