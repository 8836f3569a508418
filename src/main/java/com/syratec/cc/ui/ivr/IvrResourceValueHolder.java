/*
 * Wraps an IVR resource value so the editor can track which fields were edited and whether content
 * is loaded. A holder built from a light value starts without content and not full; one built from
 * a full value copies its content and starts full. The overridden setters record the edited field
 * before delegating, and setting content marks the holder full. getFullValue copies the current
 * state into a plain IvrResourceFullValue.
 */
package com.syratec.cc.ui.ivr;

import com.syratec.cc.interfaces.IvrResourceFullValue;
import com.syratec.cc.interfaces.IvrResourceLightValue;

import java.util.EnumSet;
import java.util.Set;

import lombok.EqualsAndHashCode;

/**
 * Equality covers the superclass fields plus isFullValue and updatedFields, so two holders with
 * the same data but different edit histories are not equal.
 */
@EqualsAndHashCode(callSuper = true)
public final class IvrResourceValueHolder extends IvrResourceFullValue {
    private static final long serialVersionUID = 1L;
    
    private boolean isFullValue;
    /**
     * getUpdatedFields returns this same set, so callers see later edits and can change it.
     */
    private Set<Field> updatedFields = EnumSet.noneOf(Field.class);
    
    private IvrResourceValueHolder(IvrResourceLightValue lightValue) {
        this(lightValue, null, false);
    }

    private IvrResourceValueHolder(IvrResourceFullValue fullValue) {
        this(fullValue, fullValue.getContent(), true);
    }

    private IvrResourceValueHolder(IvrResourceLightValue lightValue, String content, boolean isFullValue) {
        super(lightValue, content);
        this.isFullValue = isFullValue;
    }

    @Override
    public void setName(String name) {
        updatedFields.add(Field.NAME);
        super.setName(name);
    }

    @Override
    public void setContent(String content) {
        updatedFields.add(Field.CONTENT);
        super.setContent(content);
        // Any setContent call, even with null, marks the holder full.
        isFullValue = true;
    }

    @Override
    public void setDescription(String description) {
        updatedFields.add(Field.DESCRIPTION);
        super.setDescription(description);
    }

    public static IvrResourceValueHolder createFromLightValue(IvrResourceLightValue lightValue) {
        return new IvrResourceValueHolder(lightValue);
    }

    public static IvrResourceValueHolder createFromFullValue(IvrResourceFullValue fullValue) {
        return new IvrResourceValueHolder(fullValue);
    }
    
    public boolean isFullValue() {
        return isFullValue;
    }

    public Set<Field> getUpdatedFields() {
        return updatedFields;
    }

    public IvrResourceFullValue getFullValue() {
        // Builds a separate value from this holder's fields and current content, leaving the edit
        // tracking behind.
        return new IvrResourceFullValue(this, getContent());
    }

    @Override
    public String toString() {
        return "IvrResourceValueHolder [id=" + getId() 
                + ", name=" + getName() 
                + ", type=" + getType() 
                + ", description=" + getDescription() 
                + ", isFullValue=" + isFullValue
                + ", updatedFields=" + updatedFields 
                + ", content=" + getContent() + "]";
    }
}
