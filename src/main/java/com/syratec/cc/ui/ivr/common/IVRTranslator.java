package com.syratec.cc.ui.ivr.common;

import com.syratec.cc.ui.ivr.IvrScriptValueHolder;

public class IVRTranslator {

    private IVRTranslator() {
    }

    /**
     * Returns the description's HTML as stored; descriptions carry no texts to translate.
     */
    public static String translateIvrScriptDescription(IvrScriptValueHolder script) {
        return script.getDescription();
    }
}
