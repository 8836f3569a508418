/*
 * Yields a value on each get call; SimpleAutoExporter asks it for fresh data at every export.
 */
package com.syratec.helper;

public interface Supplier<T> {
    T get();
}
