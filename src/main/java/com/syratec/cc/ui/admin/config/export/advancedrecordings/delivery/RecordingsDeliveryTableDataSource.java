/*
 * Table data source for delivery rows: the generated constructor stores the given collection
 * reference, which is exposed through a generated getValues.
 */
package com.syratec.cc.ui.admin.config.export.advancedrecordings.delivery;

import com.syratec.cc.ui.admin.common.BaseAdminTableDataSource;

import java.util.Collection;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class RecordingsDeliveryTableDataSource extends BaseAdminTableDataSource<RecordingsDeliveryInfo> {

    private final @Getter Collection<RecordingsDeliveryInfo> values;

}
