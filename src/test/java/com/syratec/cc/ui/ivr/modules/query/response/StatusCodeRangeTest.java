/*
 * Checks conversion between ResponseInfo and StatusCodeRange: a round trip must give back an equal
 * ResponseInfo, the copy constructor must give a copy that owns its regexp parameter list and
 * function object, and XML_ATTR_BASED parsing must be refused.
 */
package com.syratec.cc.ui.ivr.modules.query.response;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syratec.ivr.modules.data.QueryData.ResponseParsingMethod;
import com.syratec.ivr.modules.data.RegexpParameter;
import com.syratec.ivr.modules.data.ResponseFunctionInfo;
import com.syratec.ivr.modules.data.ResponseInfo;
import com.syratec.ivr.modules.data.ResponseParseRegexpInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StatusCodeRangeTest {

    /**
     * Builds a 200 to 299 range whose regexp has three groups with a null middle parameter;
     * getRegexpVars is expected to skip the null and join the others as "a, c".
     */
    private static ResponseInfo info(ResponseParsingMethod method) {
        return new ResponseInfo(200, 299, "ok", method, new ResponseParseRegexpInfo("(a)(b)(c)", new ArrayList<>(
                Arrays.asList(new RegexpParameter("a"), new RegexpParameter(null), new RegexpParameter("c")))),
                new ResponseFunctionInfo("f"));
    }

    @Test
    void roundTripsThroughResponseInfo() {
        ResponseInfo info = info(ResponseParsingMethod.FUNCTION);
        StatusCodeRange range = StatusCodeRange.valueOf(info);
        assertEquals(info, range.toResponseInfo());
        assertEquals("a, c", range.getRegexpVars());
    }

    @Test
    void copySharesNoRegexpOrFunction() {
        StatusCodeRange range = StatusCodeRange.valueOf(info(ResponseParsingMethod.REG_EXP));
        StatusCodeRange copy = new StatusCodeRange(range);
        assertEquals(range, copy);
        // Changing the copy's list and function must leave the original's three parameters and "f"
        // as they were, which a copy sharing those objects would not do.
        copy.getRegExp().getRegexpParameters().clear();
        copy.getFunction().setFunction("g");
        assertEquals(3, range.getRegExp().getRegexpParameters().size());
        assertEquals("f", range.getFunction().getFunction());
    }

    @Test
    void refusesXmlAttrBasedParsing() {
        assertThrows(IllegalArgumentException.class,
                () -> StatusCodeRange.valueOf(info(ResponseParsingMethod.XML_ATTR_BASED)));
    }
}
