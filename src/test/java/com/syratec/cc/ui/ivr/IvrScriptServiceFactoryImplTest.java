/*
 * Tests the two IVR script services made by IvrScriptServiceFactoryImpl. The session subclass
 * counts calls to server validation, and it can throw RemoteException to make the server
 * unreachable. Inbound services check a schedule locally first and ask the server only when that
 * check passes. Autodial services check locally only.
 */
package com.syratec.cc.ui.ivr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syratec.cc.interfaces.IvrScheduleValidationResult;
import com.syratec.cc.server.InMemoryAdminSession;
import com.syratec.cc.ui.admin.CCAdministrator;
import com.syratec.ivr.scheduler.IvrSchedule;
import com.syratec.ivr.scheduler.ScheduleEntry;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

import org.junit.jupiter.api.Test;

class IvrScriptServiceFactoryImplTest {
    /**
     * JUnit makes a new test instance for each test, so this count starts at 0 in each test.
     */
    private int serverCalls;

    private IvrScriptServiceFactoryImpl factory(boolean serverDown) {
        return new IvrScriptServiceFactoryImpl(new CCAdministrator(new InMemoryAdminSession() {
            @Override
            public IvrScheduleValidationResult validateIvrScheduleEntries(Collection<ScheduleEntry> entries)
                    throws RemoteException {
                serverCalls++;
                if (serverDown) {
                    throw new RemoteException("down");
                }
                return super.validateIvrScheduleEntries(entries);
            }
        }));
    }

    /**
     * Reads the bounds in pairs as start and end times in milliseconds, one entry per pair.
     */
    private static IvrSchedule schedule(long... bounds) {
        IvrSchedule schedule = new IvrSchedule();
        for (int i = 0; i < bounds.length; i += 2) {
            schedule.getEntries().add(new ScheduleEntry(new Date(bounds[i]), new Date(bounds[i + 1])));
        }
        return schedule;
    }

    @Test
    void inboundChecksLocallyThenOnServer() {
        IvrScriptService inbound = factory(false).createInboundIvrService();
        // The separate entries 0-10 and 20-30 pass. The overlapping entries 0-10 and 5-30 pass the
        // local check but are refused by the server, and both schedules reach it, which gives 2
        // calls.
        assertTrue(inbound.validateSchedule(schedule(0, 10, 20, 30)).isOk());
        assertFalse(inbound.validateSchedule(schedule(0, 10, 5, 30)).isOk());
        assertEquals(2, serverCalls);
        // An entry that ends before it starts, and an entry with no end, are refused locally
        // without a server call.
        assertFalse(inbound.validateSchedule(schedule(0, 10, 30, 20)).isOk());
        assertFalse(inbound.validateScheduleEntry(new ScheduleEntry(new Date(5), null)).isOk());
        assertEquals(2, serverCalls);
        // A single valid entry is checked on the server too, which gives a third call.
        assertTrue(inbound.validateScheduleEntry(schedule(0, 10).getEntries().get(0)).isOk());
        assertEquals(3, serverCalls);
    }

    @Test
    void remoteExceptionCountsAsValid() {
        IvrScriptService inbound = factory(true).createInboundIvrService();
        // When the server throws RemoteException, the result counts as valid, even for overlapping
        // entries, and both calls still reach the server.
        assertTrue(inbound.validateSchedule(schedule(0, 10, 5, 30)).isOk());
        assertTrue(inbound.validateScheduleEntry(schedule(0, 10).getEntries().get(0)).isOk());
        assertEquals(2, serverCalls);
    }

    @Test
    void autodialChecksLocallyOnly() {
        IvrScriptService autodial = factory(false).createAutodialIvrService();
        // Without the server check, the overlapping entries 0-10 and 5-30 pass, while the entries
        // 0-10 and 10-10 are refused by the local check alone.
        assertTrue(autodial.validateSchedule(schedule(0, 10, 5, 30)).isOk());
        assertFalse(autodial.validateSchedule(schedule(0, 10, 10, 10)).isOk());
        assertEquals(0, serverCalls);
    }
}
