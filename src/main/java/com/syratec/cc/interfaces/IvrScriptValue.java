package com.syratec.cc.interfaces;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A script value loaded in full from the server.
 */
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class IvrScriptValue extends IvrScriptLightValue {
    private static final long serialVersionUID = 1L;
}
