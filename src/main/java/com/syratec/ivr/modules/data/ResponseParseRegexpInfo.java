/*
 * Mutable regexp response rule: the expression and the parameters its groups map to.
 */
package com.syratec.ivr.modules.data;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ResponseParseRegexpInfo {
    private String regexp;
    private List<RegexpParameter> regexpParameters;

    /**
     * The copy gets its own parameter list.
     */
    public ResponseParseRegexpInfo getCopy() {
        // Elements are shared, not copied; a null parameter list makes this throw
        // NullPointerException.
        return new ResponseParseRegexpInfo(regexp, new ArrayList<>(regexpParameters));
    }
}
