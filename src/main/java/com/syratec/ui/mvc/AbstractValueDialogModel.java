package com.syratec.ui.mvc;

import com.syratec.util.Logger;

/** Model of a dialog that edits one value. */
public abstract class AbstractValueDialogModel<T> extends AbstractModel {
    private final Logger log;
    private T value;

    /** Stores currentValue directly: subclass fields are not set yet, so setValue is not called here. */
    protected AbstractValueDialogModel(T currentValue, Logger log) {
        this.value = currentValue;
        this.log = log;
    }

    public void setValue(T value) {
        log.entering("setValue", value);
        this.value = value;
        notifyListeners();
    }

    /** Called on OK: builds the edited value, keeps it and returns it; a validation failure comes as ModelException. */
    public T applyChanges() throws ModelException {
        T newValue = createNewValue();
        setValue(newValue);
        return newValue;
    }

    /** Builds the edited value; a validation failure comes as ModelException. */
    protected abstract T createNewValue() throws ModelException;
}
