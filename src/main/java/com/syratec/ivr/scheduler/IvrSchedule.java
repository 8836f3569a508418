/*
 * Mutable schedule whose entry list starts empty rather than null.
 */
package com.syratec.ivr.scheduler;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class IvrSchedule {
    private List<ScheduleEntry> entries = new ArrayList<>();
}
