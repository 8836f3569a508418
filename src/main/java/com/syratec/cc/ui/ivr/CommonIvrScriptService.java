/*
 * Checks IVR schedules using only each entry's own start and end values; the administrator it
 * holds is exposed to subclasses but not consulted here. validateSchedule walks the entries in
 * order and returns the first failing result from validateScheduleEntry. A subclass that overrides
 * the entry check therefore changes the whole-schedule result as well.
 */
package com.syratec.cc.ui.ivr;

import com.syratec.cc.interfaces.IvrScheduleValidationResult;
import com.syratec.cc.ui.admin.CCAdministrator;
import com.syratec.ivr.scheduler.IvrSchedule;
import com.syratec.ivr.scheduler.ScheduleEntry;

/**
 * Local schedule checks only.
 */
public class CommonIvrScriptService implements IvrScriptService {
    private final CCAdministrator admin;

    /**
     * Protected so subclasses can add checks; other callers go through create.
     */
    protected CommonIvrScriptService(CCAdministrator admin) {
        this.admin = admin;
    }

    public static CommonIvrScriptService create(CCAdministrator admin) {
        return new CommonIvrScriptService(admin);
    }

    protected CCAdministrator getAdmin() {
        return admin;
    }

    /**
     * Checks each entry through validateScheduleEntry, which subclasses may override; the first failure wins.
     */
    @Override
    public IvrScheduleValidationResult validateSchedule(IvrSchedule schedule) {
        // A schedule with no entries passes.
        for (ScheduleEntry entry : schedule.getEntries()) {
            IvrScheduleValidationResult result = validateScheduleEntry(entry);
            if (!result.isOk()) {
                return result;
            }
        }
        return IvrScheduleValidationResult.ok();
    }

    @Override
    public IvrScheduleValidationResult validateScheduleEntry(ScheduleEntry entry) {
        // Both nulls are tested first because the ordering check below calls methods on both
        // values.
        if (entry.getStart() == null || entry.getEnd() == null) {
            return IvrScheduleValidationResult.failed("A schedule entry needs a start and an end");
        }
        if (!entry.getStart().before(entry.getEnd())) {
            return IvrScheduleValidationResult.failed("A schedule entry must start before it ends");
        }
        return IvrScheduleValidationResult.ok();
    }
}
