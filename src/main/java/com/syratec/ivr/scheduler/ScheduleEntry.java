/*
 * Serializable, mutable start and end time of one schedule entry; Lombok adds accessors, equality
 * and both constructors.
 */
package com.syratec.ivr.scheduler;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ScheduleEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date start;
    private Date end;
}
