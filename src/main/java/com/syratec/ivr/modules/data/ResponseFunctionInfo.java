package com.syratec.ivr.modules.data;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A response parsed by the named function.
 */
@Data
@AllArgsConstructor
public class ResponseFunctionInfo {
    private String function;

    public ResponseFunctionInfo getCopy() {
        return new ResponseFunctionInfo(function);
    }
}
