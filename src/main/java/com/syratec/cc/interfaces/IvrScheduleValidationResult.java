/*
 * Immutable, serializable result of an IVR schedule check: ok with a null message, or failed with
 * one. The private constructor leaves ok() and failed() as the only ways to build one.
 */
package com.syratec.cc.interfaces;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;

@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class IvrScheduleValidationResult implements Serializable {
    private static final long serialVersionUID = 1L;

    boolean ok;
    String message;

    public static IvrScheduleValidationResult ok() {
        return new IvrScheduleValidationResult(true, null);
    }

    public static IvrScheduleValidationResult failed(String message) {
        return new IvrScheduleValidationResult(false, message);
    }
}
