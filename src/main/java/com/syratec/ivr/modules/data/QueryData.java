package com.syratec.ivr.modules.data;

/**
 * Data of the Query module.
 */
public class QueryData {

    public enum ResponseParsingMethod {
        REG_EXP, FUNCTION, XML_ATTR_BASED
    }
}
