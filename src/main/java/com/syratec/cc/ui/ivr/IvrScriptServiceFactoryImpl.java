/*
 * Creates IVR script services. Autodial gets the common service unchanged, while inbound gets a
 * subclass that adds validation on the server through CCAdministrator. A whole schedule is first
 * checked by the superclass with per-entry remote calls switched off, then all entries go to the
 * server in one call. A single entry is checked locally, then remotely. A RemoteException is
 * logged at debug level and the result is reported as OK.
 */
package com.syratec.cc.ui.ivr;

import com.syratec.cc.interfaces.IvrScheduleValidationResult;
import com.syratec.cc.ui.admin.CCAdministrator;
import com.syratec.ivr.scheduler.IvrSchedule;
import com.syratec.ivr.scheduler.ScheduleEntry;
import com.syratec.util.Logger;

import java.rmi.RemoteException;
import java.util.Collections;

public class IvrScriptServiceFactoryImpl implements IvrScriptServiceFactory {
    private static final Logger LOG = new Logger(IvrScriptServiceFactoryImpl.class);
    
    private final CCAdministrator admin;

    public IvrScriptServiceFactoryImpl(CCAdministrator admin) {
        this.admin = admin;
    }

    @Override
    public IvrScriptService createInboundIvrService() {
        return new InboundIvrScriptService(admin);
    }

    @Override
    public IvrScriptService createAutodialIvrService() {
        return CommonIvrScriptService.create(admin);
    }

    private static class InboundIvrScriptService extends CommonIvrScriptService {

        /**
         * Read by validateScheduleEntry; it is false only while super.validateSchedule runs, so
         * entry checks made during that call skip the per-entry remote round trip.
         */
        private boolean remoteValidation = true;

        private InboundIvrScriptService(CCAdministrator admin) {
            super(admin);
        }

        @Override
        public IvrScheduleValidationResult validateSchedule(IvrSchedule schedule) {
            try {
                remoteValidation = false;
                IvrScheduleValidationResult result = super.validateSchedule(schedule);
                if (!result.isOk()) {
                    return result;
                }
            } finally {
                // The finally block restores the flag on a normal return, an early return or an
                // exception, so later single-entry checks go remote again.
                remoteValidation = true;
            }

            try {
                // All entries are sent in one remote call, and the server's result is returned as
                // is.
                return getAdmin().validateIvrScheduleEntries(schedule.getEntries());
            } catch (RemoteException e) {
                LOG.debug("Failed to verify IVR schedule entries", e);
            }

            // Reached only after a RemoteException, so a server that cannot be reached never
            // blocks saving the schedule.
            return IvrScheduleValidationResult.ok();
        }

        @Override
        public IvrScheduleValidationResult validateScheduleEntry(ScheduleEntry entry) {
            IvrScheduleValidationResult result = super.validateScheduleEntry(entry);
            if (!result.isOk()) {
                return result;
            }
            // The local check has already passed here; a failed local check returns before any
            // remote call.
            if (remoteValidation) {
                try {
                    return getAdmin().validateIvrScheduleEntries(Collections.singletonList(entry));
                } catch (RemoteException e) {
                    LOG.debug("Failed to verify IVR schedule entry", e);
                }
            }
            return IvrScheduleValidationResult.ok();
        }

    }
}
