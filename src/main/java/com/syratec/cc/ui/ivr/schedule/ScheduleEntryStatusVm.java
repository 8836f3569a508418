/*
 * Maps each schedule-entry status to a cached icon and a display text; an empty or null icon name,
 * as for DISABLED, leaves the icon null.
 */
package com.syratec.cc.ui.ivr.schedule;

import com.syratec.cc.ui.CCImageCache;
import com.syratec.constants.client.admin.GenericConstants;
import com.syratec.util.StrUtils;

import javax.swing.ImageIcon;

import lombok.Getter;

@Getter
public enum ScheduleEntryStatusVm {
    ACTIVE("resources/images/IvrSchedule/active-status.png", GenericConstants.CON_YES),
    INACTIVE("resources/images/IvrSchedule/inactive-status.png", GenericConstants.CON_YES),
    DISABLED( null, " - ");

    private final ImageIcon icon;
    private final String description;

    ScheduleEntryStatusVm(String iconName, String description) {
        // Each icon is looked up once, when the enum class initializes.
        this.icon = StrUtils.isNotEmpty(iconName) ? CCImageCache.getSingleton().getIcon(iconName) : null;
        this.description = description;
    }
}
