/*
 * Holds the predefined agent-id CAV, whose ids and group ids are all -1. The class cannot be
 * instantiated.
 */
package com.syratec.cc.cav;

import com.syratec.cc.interfaces.CAVGroupValue;

public final class SystemCAVGroup {

    public static final CAVValue AGENT_ID = new CAVValue(-1L, -1L, false, new CAVGroupValue(-1L, -1L));

    private SystemCAVGroup() {
    }
}
