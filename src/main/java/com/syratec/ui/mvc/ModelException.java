package com.syratec.ui.mvc;

import lombok.Getter;

public class ModelException extends Exception {
    /** The model that failed, when one is known. */
    @Getter
    private final transient Object source;

    public ModelException(String message) {
        this(message, null, null);
    }

    public ModelException(String message, Throwable cause, Object source) {
        super(message, cause);
        this.source = source;
    }
}
