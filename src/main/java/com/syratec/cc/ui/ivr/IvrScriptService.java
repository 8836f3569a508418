/*
 * Declares whole-schedule and single-entry checks; in CommonIvrScriptService the whole-schedule
 * check runs through the entry check.
 */
package com.syratec.cc.ui.ivr;

import com.syratec.cc.interfaces.IvrScheduleValidationResult;
import com.syratec.ivr.scheduler.IvrSchedule;
import com.syratec.ivr.scheduler.ScheduleEntry;

/**
 * Script-kind-specific checks of an IVR script's schedule.
 */
public interface IvrScriptService {

    IvrScheduleValidationResult validateSchedule(IvrSchedule schedule);

    IvrScheduleValidationResult validateScheduleEntry(ScheduleEntry entry);
}
