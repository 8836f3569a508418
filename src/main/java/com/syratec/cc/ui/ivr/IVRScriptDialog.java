package com.syratec.cc.ui.ivr;

/**
 * The script editor dialog; its controller exposes the live script model.
 */
public class IVRScriptDialog {

    public interface Controller {

        IVRScriptModel getScriptModel();

        long getDomainId();

        /** Null for a script not saved yet. */
        Long getScriptId();
    }
}
