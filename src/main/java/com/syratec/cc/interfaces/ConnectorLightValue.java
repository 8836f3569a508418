package com.syratec.cc.interfaces;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The constructor assigns the fields directly: subclass setter overrides must not run before their fields are set.
 */
@Data
@AllArgsConstructor
public class ConnectorLightValue implements Serializable {
    private Long id;
    private final int flags;
    private String name;
    private String description;
}
