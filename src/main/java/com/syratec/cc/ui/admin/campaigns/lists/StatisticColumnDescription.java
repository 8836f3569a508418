/*
 * Sorts campaign list rows by a per-list statistic: each row's list id is looked up through the
 * statistic function, rows without a statistic come first, and the supplied comparator orders the
 * rest. The parent description keeps the column name and text function.
 */
package com.syratec.cc.ui.admin.campaigns.lists;

import com.syratec.cc.campaign.lf.LFStatisticResponse;
import com.syratec.cc.interfaces.PDListStateValue;
import com.google.common.annotations.VisibleForTesting;

import java.util.Comparator;
import java.util.function.Function;

import lombok.AccessLevel;
import lombok.Getter;

class StatisticColumnDescription extends CampaignListColumnDescription {

    private final Function<Long, LFStatisticResponse> listStatisticFunc;
    @VisibleForTesting
    @Getter(AccessLevel.PACKAGE)
    private final Comparator<LFStatisticResponse> statsComparator;

    protected StatisticColumnDescription(String columnName, Function<PDListStateValue, String> textFunction,
                                         Function<Long, LFStatisticResponse> listStatisticFunc, Comparator<LFStatisticResponse> statsComparator) {
        super(columnName, textFunction);
        this.listStatisticFunc = listStatisticFunc;
        this.statsComparator = statsComparator;
    }

    @Override
    public int compare(PDListStateValue o1, PDListStateValue o2) {
        LFStatisticResponse response1 = findResponse(o1);
        LFStatisticResponse response2 = findResponse(o2);
        // A row with no statistic sorts before any row that has one, and two such rows compare
        // equal, so the comparator never receives null.
        if (response1 == null) {
            return response2 == null ? 0 : -1;
        }
        if (response2 == null) {
            return 1;
        }

        return statsComparator.compare(response1, response2);
    }

    /**
     * The lookup runs on every comparison, so a sort calls the function many times per row.
     */
    protected LFStatisticResponse findResponse(PDListStateValue o1) {
        return listStatisticFunc.apply(o1.getPDListId());
    }
}
