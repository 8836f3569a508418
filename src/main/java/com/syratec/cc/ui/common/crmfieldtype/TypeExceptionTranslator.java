/*
 * Turns a ValidateException into a short English phrase by choosing a pattern for its reason and
 * filling {0} with the exception's argument through MessageFormat.
 */
package com.syratec.cc.ui.common.crmfieldtype;

import com.syratec.cc.datatype.common.validator.exceptions.ValidateException;

import java.text.MessageFormat;

public final class TypeExceptionTranslator {

    private TypeExceptionTranslator() {
    }

    public static String translate(ValidateException e) {
        String pattern;
        switch (e.getReason()) {
            case INVALID:
                pattern = "the value is not a valid {0}";
                break;
            case TOO_MANY_DIGITS:
                pattern = "at most {0} digits are allowed before the point";
                break;
            case TOO_MANY_DECIMALS:
                pattern = "at most {0} digits are allowed after the point";
                break;
            case LESS_THAN_MIN:
                pattern = "the value is less than {0}";
                break;
            case GREATER_THAN_MAX:
                pattern = "the value is greater than {0}";
                break;
            case TOO_SHORT:
                pattern = "the text is shorter than {0} characters";
                break;
            case TOO_LONG:
                pattern = "the text is longer than {0} characters";
                break;
            case NO_MATCH:
                pattern = "the value does not match {0}";
                break;
            // Any other reason, including constants added later, reads as not one of the
            // predefined values.
            default:
                pattern = "the value is not one of the predefined values";
                break;
        }
        // MessageFormat formats numbers for the default locale, so an argument of 1000 shows as
        // 1,000 in English, and a single quote in a pattern would start quoting.
        return MessageFormat.format(pattern, e.getArgument());
    }
}
