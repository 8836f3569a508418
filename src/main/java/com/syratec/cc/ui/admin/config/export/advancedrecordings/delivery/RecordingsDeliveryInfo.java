/*
 * Mutable Lombok bean that bundles a delivery destination, delivery type and filename pattern,
 * with no-arg and all-args constructors and a generated toString; it is the row type of
 * RecordingsDeliveryTableDataSource.
 */
package com.syratec.cc.ui.admin.config.export.advancedrecordings.delivery;

import com.syratec.inf.interfaces.NamedIdObject;
import com.syratec.inf.recording.export.interfaces.DeliveryType;
import com.syratec.inf.recording.export.interfaces.FilenamePattern;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@AllArgsConstructor
@ToString
public class RecordingsDeliveryInfo {
    @Getter @Setter private NamedIdObject<Long> destination;
    @Getter @Setter private DeliveryType deliveryType;
    @Getter @Setter private FilenamePattern filenamePattern;
}
