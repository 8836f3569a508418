/*
 * A QueryOperand built either empty or from a string handed to QueryOperand.
 */
package com.syratec.cc.interfaces;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class QueryScalar extends QueryOperand {
    public QueryScalar(String value) {
        super(value);
    }
}
