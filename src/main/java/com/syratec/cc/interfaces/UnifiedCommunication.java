/*
 * Immutable id and name pair; Lombok supplies getters, equals and hashCode.
 */
package com.syratec.cc.interfaces;

import lombok.Value;

@Value
public class UnifiedCommunication {
    Long id;
    String name;
}
