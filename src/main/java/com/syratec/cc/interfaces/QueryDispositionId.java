/*
 * Operand subclass that passes its value to QueryOperand; Lombok adds a no-arg constructor too.
 */
package com.syratec.cc.interfaces;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class QueryDispositionId extends QueryOperand {
    public QueryDispositionId(String value) {
        super(value);
    }
}
