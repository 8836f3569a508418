package com.syratec.cc.campaign.lf;

import lombok.Value;

/**
 * Statistics of one campaign list.
 */
@Value
public class LFStatisticResponse {
    long listId;
    long totalRecords;
}
