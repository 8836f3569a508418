package com.syratec.cc.campaign.lf;

import java.io.Serializable;

import lombok.Value;

/**
 * Statistics of one campaign list.
 */
@Value
public class LFStatisticResponse implements Serializable {
    long listId;
    long totalRecords;
}
