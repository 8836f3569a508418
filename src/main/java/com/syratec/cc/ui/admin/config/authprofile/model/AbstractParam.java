/*
 * A mutable name and value, with equality generated from the pair that holds both; the setters
 * change that pair in place.
 */
package com.syratec.cc.ui.admin.config.authprofile.model;

import com.syratec.inf.interfaces.NamedObject;
import com.syratec.util.Pair;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class AbstractParam<T> implements NamedObject {
    private final Pair<String, T> pair;

    /**
     * The copy gets its own pair, so renaming either object leaves the other alone, but both share
     * the same value object.
     */
    public AbstractParam(AbstractParam<T> other) {
        this(other.getName(), other.getValue());
    }

    public AbstractParam(String name, T value) {
        pair = new Pair<String, T>(name, value);
    }

    public AbstractParam<T> getCopy() {
        return new AbstractParam<T>(this);
    }

    @Override
    public String getName() {
        return pair.first;
    }

    public void setName(String name) {
        pair.first = name;
    }

    public T getValue() {
        return pair.second;
    }

    public void setValue(T value) {
        pair.second = value;
    }

}
