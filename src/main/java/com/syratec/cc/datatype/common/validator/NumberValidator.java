/*
 * Checks a number against a total digit count and a count of digits after the point. Failures
 * raise ValidateException with the broken limit as the argument.
 */
package com.syratec.cc.datatype.common.validator;

import com.syratec.cc.datatype.common.validator.exceptions.ValidateException;

import java.math.BigDecimal;

/** At most total digits, of which at most after come after the point. */
public class NumberValidator {

    private final int total;
    private final int after;

    public NumberValidator(int total, int after) {
        this.total = total;
        this.after = after;
    }

    /** Takes a number or its text. */
    public void validate(Object number) throws ValidateException {
        BigDecimal value;
        try {
            // toString accepts both BigDecimal keys and strings. A null number throws
            // NullPointerException here rather than ValidateException.
            value = new BigDecimal(number.toString().trim());
        } catch (NumberFormatException e) {
            throw new ValidateException(ValidateException.Reason.INVALID, "number");
        }
        // Sign and trailing zeros do not count: -12.500 becomes 12.5, with scale 1.
        value = value.abs().stripTrailingZeros();
        // A negative scale, as in 1E+3, means no decimals; hence the max with 0.
        if (Math.max(value.scale(), 0) > after) {
            throw new ValidateException(ValidateException.Reason.TOO_MANY_DECIMALS, after);
        }
        String integerPart = value.toBigInteger().toString();
        // Example: total 5 with after 2 allows 3 integer digits, so 1234.5 fails with
        // TOO_MANY_DIGITS 3. In 0.25 the lone 0 counts as no integer digits.
        if (!"0".equals(integerPart) && integerPart.length() > total - after) {
            throw new ValidateException(ValidateException.Reason.TOO_MANY_DIGITS, total - after);
        }
    }
}
