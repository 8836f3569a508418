/*
 * Indexes a collection once, at construction, by the id the given function returns, then serves
 * read-only views and lookups in insertion order. A later value whose id equals an earlier one
 * replaces that value but keeps the first value's position.
 */
package com.syratec.cc.objects;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Id-keyed value objects in insertion order. */
public class ObjectStorage<T> {
    private final Map<Long, T> byId = new LinkedHashMap<>();

    public ObjectStorage(Collection<? extends T> values, Function<? super T, Long> idOf) {
        for (T value : values) {
            // Nothing changes the map after this loop, so every view below reflects exactly these
            // values.
            byId.put(idOf.apply(value), value);
        }
    }

    public Collection<T> getValues() {
        return Collections.unmodifiableCollection(byId.values());
    }

    /**
     * Null when no value had this id.
     */
    public T findById(Long id) {
        return byId.get(id);
    }

    public Collection<Long> getIDs() {
        return Collections.unmodifiableSet(byId.keySet());
    }
}
