package com.syratec.cc.interfaces;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class QueryCrmNumberFieldAlias extends QueryOperand {
    public QueryCrmNumberFieldAlias(String value) {
        super(value);
    }
}
