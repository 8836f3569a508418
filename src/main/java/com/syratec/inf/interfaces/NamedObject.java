/*
 * Anything that exposes a name through getName.
 */
package com.syratec.inf.interfaces;

public interface NamedObject {
    String getName();
}
