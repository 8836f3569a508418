package com.syratec.cc.ui;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public final class Utils {
    private Utils() {
    }

    /** Runs the task on the Swing event thread and waits for it; runs it directly when already there. */
    public static void swingInvokeAndWait(Runnable task) throws InvocationTargetException, InterruptedException {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeAndWait(task);
        }
    }
}
