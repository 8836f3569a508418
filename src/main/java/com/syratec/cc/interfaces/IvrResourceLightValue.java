package com.syratec.cc.interfaces;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Header of an IVR resource, without its content.
 */
@Data
@NoArgsConstructor
public class IvrResourceLightValue implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String type;
    private String description;

    /**
     * Copies the fields directly, so subclasses' overridden setters are not called during construction.
     */
    protected IvrResourceLightValue(IvrResourceLightValue other) {
        this.id = other.getId();
        this.name = other.getName();
        this.type = other.getType();
        this.description = other.getDescription();
    }
}
