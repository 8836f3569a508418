package com.syratec.inf.interfaces;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/** What a CRM field is filled from; NONE is an ordinary user-defined field. */
@Getter
@RequiredArgsConstructor
public enum CrmMappedContentType {
    NONE(CRMFieldDataType.STRING, null),
    ATTEMPTS_FOR_LAST_CAMPAIGN(CRMFieldDataType.NUMBER, new ValueDomains.Range<>(0L, 255L)),
    LAST_ATTEMPT_TIME(CRMFieldDataType.DATE_TIME, null);

    private final CRMFieldDataType defaultDataType;
    private final ValueDomains.Range<?> valueDomain;
}
