package com.syratec.cc.interfaces;

import lombok.AllArgsConstructor;

/**
 * The state of one campaign list.
 */
@AllArgsConstructor
public class PDListStateValue {
    private final Long pdListId;

    public Long getPDListId() {
        return pdListId;
    }
}
