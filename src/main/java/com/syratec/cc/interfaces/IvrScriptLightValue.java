/*
 * Mutable IVR script header with an id, a name, a description and a free-form attribute map.
 */
package com.syratec.cc.interfaces;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;

/**
 * Header of an IVR script as listed by the server.
 */
@Data
public class IvrScriptLightValue implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String description;
    /**
     * Getter suppressed and field final, so Lombok adds neither accessor; the map is reached only
     * through setAttribute and getAttribute.
     */
    @Getter(AccessLevel.NONE)
    private final Map<String, Object> attributes = new HashMap<>();

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public Object getAttribute(String key) {
        // Returns null both for an absent key and for a key stored with null.
        return attributes.get(key);
    }
}
