package com.syratec.cc.interfaces;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class QueryMasterFieldAlias extends QueryOperand {
    public QueryMasterFieldAlias(String value) {
        super(value);
    }
}
