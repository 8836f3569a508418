/*
 * An IVR resource header plus its content text, built by copying a light value. Equality, hashCode
 * and toString include the inherited fields as well as content.
 */
package com.syratec.cc.interfaces;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * An IVR resource with its content.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class IvrResourceFullValue extends IvrResourceLightValue {
    private static final long serialVersionUID = 1L;

    /**
     * Names the resource parts, including content, which only this full value holds.
     */
    public enum Field {
        NAME, CONTENT, DESCRIPTION
    }

    private String content;

    public IvrResourceFullValue(IvrResourceLightValue lightValue, String content) {
        super(lightValue);
        this.content = content;
    }
}
