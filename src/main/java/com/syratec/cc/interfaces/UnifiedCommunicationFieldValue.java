package com.syratec.cc.interfaces;

import java.io.Serializable;

import lombok.Value;

/**
 * One field of a unified-communication configuration.
 */
@Value
public class UnifiedCommunicationFieldValue implements Serializable {
    String name;
    String value;
}
