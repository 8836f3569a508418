package com.syratec.ivr.modules.data;

import lombok.Value;

/**
 * A regexp group mapped to a variable; immutable, so copies may share it.
 */
@Value
public class RegexpParameter {
    String variable;
}
