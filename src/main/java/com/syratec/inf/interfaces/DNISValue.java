/*
 * Immutable value carrying a DNIS id, with a Lombok-generated getter, equals and hashCode.
 */
package com.syratec.inf.interfaces;

@lombok.Value
public class DNISValue {
    Long id;
}
