/*
 * Checks that a statistic column, used as a Comparator of lists, orders lists by their statistic
 * and puts lists without one first.
 */
package com.syratec.cc.ui.admin.campaigns.lists;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syratec.cc.campaign.lf.LFStatisticResponse;
import com.syratec.cc.interfaces.PDListStateValue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StatisticColumnDescriptionTest {

    @Test
    void listsWithoutStatisticsSortFirst() {
        // Lists 1 and 2 have statistics; stats::get gives null for lists 3 and 4.
        Map<Long, LFStatisticResponse> stats = Map.of(1L, new LFStatisticResponse(1, 50), 2L, new LFStatisticResponse(2, 10));
        StatisticColumnDescription column = new StatisticColumnDescription("Total", l -> "", stats::get,
                Comparator.comparingLong(LFStatisticResponse::getTotalRecords));
        PDListStateValue big = new PDListStateValue(1L);
        PDListStateValue small = new PDListStateValue(2L);
        PDListStateValue none = new PDListStateValue(3L);
        List<PDListStateValue> lists = new ArrayList<>(List.of(big, none, small));
        lists.sort(column);
        // The list without statistics leads, and small precedes big under the total-records
        // comparator.
        assertEquals(List.of(none, small, big), lists);
        // Two lists without statistics compare as equal.
        assertEquals(0, column.compare(none, new PDListStateValue(4L)));
    }
}
