/*
 * Delivery options for exported recordings; this enum has a single constant.
 */
package com.syratec.inf.recording.export.interfaces;

public enum DeliveryType {
    INDIVIDUAL_RECORDINGS_ENTIRE_CALL
}
