package com.syratec.cc.interfaces;

import java.io.Serializable;

import lombok.Value;

@Value
public class UnifiedCommunication implements Serializable {
    Long id;
    String name;
}
