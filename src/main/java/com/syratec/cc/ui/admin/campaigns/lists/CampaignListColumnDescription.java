package com.syratec.cc.ui.admin.campaigns.lists;

import com.syratec.cc.interfaces.PDListStateValue;

import java.util.Comparator;
import java.util.function.Function;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * One column of the campaign lists table: header, cell text, and sort order (by the text unless overridden).
 */
@RequiredArgsConstructor
class CampaignListColumnDescription implements Comparator<PDListStateValue> {
    @Getter
    private final String columnName;
    private final Function<PDListStateValue, String> textFunction;

    @Override
    public int compare(PDListStateValue o1, PDListStateValue o2) {
        return Comparator.nullsFirst(Comparator.<String>naturalOrder())
                .compare(textFunction.apply(o1), textFunction.apply(o2));
    }
}
