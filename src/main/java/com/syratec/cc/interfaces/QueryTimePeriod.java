package com.syratec.cc.interfaces;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class QueryTimePeriod extends QueryOperand {
    public QueryTimePeriod(String value) {
        super(value);
    }
}
