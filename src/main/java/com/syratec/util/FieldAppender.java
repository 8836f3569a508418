/*
 * Renders an object as its simple class name followed by its field values, read by reflection.
 */
package com.syratec.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.StringJoiner;

public final class FieldAppender {
    private FieldAppender() {
    }

    /** Gives ClassName[field=value, ...] over the object's non-static fields, superclasses included. */
    public static String objectToString(Object o) {
        if (o == null) {
            return "null";
        }
        StringJoiner sj = new StringJoiner(", ", o.getClass().getSimpleName() + "[", "]");
        // Walks from the runtime class up to, but not including, Object, so subclass fields
        // precede superclass ones; a hidden field with a reused name appears twice.
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                    continue;
                }
                Object value;
                try {
                    f.setAccessible(true);
                    value = f.get(o);
                } catch (IllegalAccessException e) {
                    // A field whose read throws IllegalAccessException shows "?" rather than
                    // failing the whole string; null values print as "null".
                    value = "?";
                }
                sj.add(f.getName() + "=" + value);
            }
        }
        return sj.toString();
    }
}
