/*
 * Wraps a java.util.logging logger named after the owning class, mapping trace, debug, info, warn
 * and error to FINEST, FINE, INFO, WARNING and SEVERE.
 */
package com.syratec.util;

import java.util.logging.Level;

public class Logger {
    private final java.util.logging.Logger impl;

    public Logger(Class<?> owner) {
        impl = java.util.logging.Logger.getLogger(owner.getName());
    }

    public java.util.logging.Logger getImpl() {
        return impl;
    }

    public void entering(String method, Object... args) {
        // java.util.logging records this at FINER, with the logger name as the source class and
        // args as the parameters.
        impl.entering(impl.getName(), method, args);
    }

    /**
     * Lets callers skip building costly trace text when FINEST is off.
     */
    public boolean isTraceEnabled() {
        return impl.isLoggable(Level.FINEST);
    }

    public void trace(String msg) {
        impl.finest(msg);
    }

    public void debug(String msg) {
        impl.fine(msg);
    }

    public void debug(String msg, Throwable t) {
        impl.log(Level.FINE, msg, t);
    }

    public void info(String msg) {
        impl.info(msg);
    }

    public void warn(String msg) {
        impl.warning(msg);
    }

    public void warn(String msg, Throwable t) {
        impl.log(Level.WARNING, msg, t);
    }

    public void error(String msg) {
        impl.severe(msg);
    }

    public void error(String msg, Throwable t) {
        impl.log(Level.SEVERE, msg, t);
    }
}
