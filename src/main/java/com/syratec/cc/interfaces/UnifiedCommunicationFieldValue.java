package com.syratec.cc.interfaces;

import lombok.Value;

/**
 * One field of a unified-communication configuration.
 */
@Value
public class UnifiedCommunicationFieldValue {
    String name;
    String value;
}
