package com.syratec.ivr.modules.data;

import com.syratec.ivr.modules.data.QueryData.ResponseParsingMethod;

import lombok.Value;

/**
 * One status-code response rule of the Query module.
 */
@Value
public class ResponseInfo {
    int from;
    int to;
    String description;
    ResponseParsingMethod method;
    ResponseParseRegexpInfo regexp;
    ResponseFunctionInfo func;
}
