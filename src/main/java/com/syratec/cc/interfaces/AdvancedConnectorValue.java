/*
 * Immutable, serializable connector value; toBuilder copies it with changed fields.
 */
package com.syratec.cc.interfaces;

import java.io.Serializable;

import lombok.Builder;
import lombok.Value;

@Value
@Builder(toBuilder = true)
public class AdvancedConnectorValue implements Serializable {
    Long id;
    int flags;
    String name;
    String description;
}
