package com.syratec.cc.datatype.common.validator.exceptions;

import lombok.Getter;

/** A value breaks its data type or a restriction; TypeExceptionTranslator words the reason. */
@Getter
public class ValidateException extends Exception {

    public enum Reason {
        INVALID, TOO_MANY_DIGITS, TOO_MANY_DECIMALS, LESS_THAN_MIN, GREATER_THAN_MAX, TOO_SHORT, TOO_LONG, NO_MATCH,
        NOT_IN_SET
    }

    private final Reason reason;
    private final String argument;

    public ValidateException(Reason reason, Object argument) {
        super(reason + ": " + argument);
        this.reason = reason;
        this.argument = String.valueOf(argument);
    }
}
