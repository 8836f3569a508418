package com.syratec.cc.interfaces;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class QueryBooleanConstAlias extends QueryOperand {
    public QueryBooleanConstAlias(String value) {
        super(value);
    }
}
