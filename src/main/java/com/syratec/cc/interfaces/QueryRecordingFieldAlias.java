package com.syratec.cc.interfaces;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class QueryRecordingFieldAlias extends QueryOperand {
    public QueryRecordingFieldAlias(String value) {
        super(value);
    }
}
