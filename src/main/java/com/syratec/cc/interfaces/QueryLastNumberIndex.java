package com.syratec.cc.interfaces;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class QueryLastNumberIndex extends QueryOperand {
    public QueryLastNumberIndex(String value) {
        super(value);
    }
}
