/*
 * Expects the ACTIVE and INACTIVE schedule entry statuses to load an icon and DISABLED to have
 * none.
 */
package com.syratec.cc.ui.ivr.schedule;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ScheduleEntryStatusVmTest {

    @Test
    void iconsComeFromTheNamedResources() {
        assertNotNull(ScheduleEntryStatusVm.ACTIVE.getIcon());
        assertNotNull(ScheduleEntryStatusVm.INACTIVE.getIcon());
        assertNull(ScheduleEntryStatusVm.DISABLED.getIcon());
    }
}
