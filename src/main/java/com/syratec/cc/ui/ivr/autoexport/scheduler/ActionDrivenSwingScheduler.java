package com.syratec.cc.ui.ivr.autoexport.scheduler;

import com.syratec.util.Listenable;

import java.awt.event.ActionListener;
import java.util.concurrent.TimeUnit;

import javax.swing.Timer;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

/**
 * Each action of the source arms a one-shot Swing timer, unless it is armed already; its ticks
 * reach the listeners on the Swing thread.
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class ActionDrivenSwingScheduler implements Listenable<ActionListener>, AutoCloseable {
    private final Timer timer;
    private final Listenable<ActionListener> actionSource;
    private final ActionListener trigger;

    public static ActionDrivenSwingScheduler create(long delay, TimeUnit unit, Listenable<ActionListener> actionSource) {
        Timer timer = new Timer((int) unit.toMillis(delay), null);
        timer.setRepeats(false);
        // Timer.start leaves a running timer as it is.
        ActionListener trigger = e -> timer.start();
        actionSource.addListener(trigger);
        return new ActionDrivenSwingScheduler(timer, actionSource, trigger);
    }

    @Override
    public void addListener(ActionListener listener) {
        timer.addActionListener(listener);
    }

    @Override
    public void removeListener(ActionListener listener) {
        timer.removeActionListener(listener);
    }

    @Override
    public void close() {
        actionSource.removeListener(trigger);
        timer.stop();
    }
}
