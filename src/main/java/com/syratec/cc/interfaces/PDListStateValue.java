package com.syratec.cc.interfaces;

import java.io.Serializable;

import lombok.AllArgsConstructor;

/**
 * The state of one campaign list.
 */
@AllArgsConstructor
public class PDListStateValue implements Serializable {
    private final Long pdListId;

    public Long getPDListId() {
        return pdListId;
    }
}
