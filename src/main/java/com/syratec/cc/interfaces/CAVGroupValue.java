package com.syratec.cc.interfaces;

import lombok.Value;

@Value
public class CAVGroupValue {

    Long id;
    /** -2 marks the CRM group, -5 the omni-channel group. */
    Long systemId;
}
