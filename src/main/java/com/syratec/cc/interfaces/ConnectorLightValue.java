package com.syratec.cc.interfaces;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The constructor assigns the fields directly, so subclasses overriding the setters are not called
 * before their own fields are set.
 */
@Data
@AllArgsConstructor
public class ConnectorLightValue implements Serializable {
    private Long id;
    private int flags;
    private String name;
    private String description;
}
