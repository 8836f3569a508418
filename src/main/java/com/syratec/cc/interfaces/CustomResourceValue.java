/*
 * Immutable named resource; withId or withName returns a changed copy.
 */
package com.syratec.cc.interfaces;

@lombok.Value
@lombok.With
public class CustomResourceValue {
    Long id;
    String name;
}
