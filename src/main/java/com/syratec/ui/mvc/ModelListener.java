/*
 * Callback a model invokes, with no details, after its state changes.
 */
package com.syratec.ui.mvc;

public interface ModelListener {
    void changed();
}
