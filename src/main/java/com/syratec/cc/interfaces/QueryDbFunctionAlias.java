package com.syratec.cc.interfaces;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class QueryDbFunctionAlias extends QueryOperand {
    public QueryDbFunctionAlias(String value) {
        super(value);
    }
}
