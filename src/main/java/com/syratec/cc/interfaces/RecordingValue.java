/*
 * Immutable value: a nullable recording id, the agent id and an uploaded flag.
 */
package com.syratec.cc.interfaces;

@lombok.Value
public class RecordingValue {
    Long id;
    long agentId;
    boolean uploaded;
}
