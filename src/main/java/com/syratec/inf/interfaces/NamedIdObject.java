/*
 * A named object that also exposes an id of any type.
 */
package com.syratec.inf.interfaces;

public interface NamedIdObject<T> extends NamedObject {
    T getId();
}
