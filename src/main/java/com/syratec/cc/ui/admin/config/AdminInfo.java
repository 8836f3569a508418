/*
 * Builds an immutable snapshot of an administrator's domain id, user id, user name and type
 * settings. The unicode flag comes from a static call, not from the given administrator.
 */
package com.syratec.cc.ui.admin.config;

import com.syratec.cc.ui.admin.CCAdministrator;
import com.syratec.cc.ui.common.crmfieldtype.TypeSettings;
import com.syratec.cc.ui.model.PersonalInfoImpl;

@lombok.Value
@lombok.Builder
public class AdminInfo {
    long domainId;
    TypeSettings typeSettings;
    Long userId;
    String userName;
    boolean isUnicodeAllowed;

    /**
     * The personal info is dereferenced directly, so the administrator must have one set.
     */
    public static AdminInfo createFrom(CCAdministrator administrator) {
        PersonalInfoImpl personalInfo = administrator.getPersonalInfo();
        return builder()
                .domainId(personalInfo.getDomainId())
                .userId(personalInfo.getUserId())
                .userName(personalInfo.getUserName())
                .isUnicodeAllowed(CCAdministrator.isUnicodeAllowed())
                .typeSettings(administrator.getDomainTypeSettings())
                .build();
    }
}
