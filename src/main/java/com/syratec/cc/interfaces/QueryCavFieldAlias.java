package com.syratec.cc.interfaces;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class QueryCavFieldAlias extends QueryOperand {
    public QueryCavFieldAlias(String value) {
        super(value);
    }
}
