package com.syratec.ivr.common;

/**
 * One node of an IVR script graph.
 */
@lombok.Value
public class Module {
    String name;
}
