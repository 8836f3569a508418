/*
 * Currencies, each with a numeric id used in storage, plus lookup by id.
 */
package com.syratec.cc.interfaces;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum CurrencyType {
    DOLLAR(1);

    private final int id;

    /** null for an unknown id */
    public static CurrencyType getCurrencyTypeById(int id) {
        // Linear scan over every constant; the first id match wins.
        for (CurrencyType t : values()) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }
}
