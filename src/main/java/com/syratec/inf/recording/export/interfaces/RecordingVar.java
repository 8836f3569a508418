/*
 * Pattern item standing for a recording property named by a RecordingPathMatterId; accept calls
 * the visitor's RecordingVar overload.
 */
package com.syratec.inf.recording.export.interfaces;

import com.syratec.cc.interfaces.RecordingPathMatterId;

import lombok.Value;

@Value
public class RecordingVar implements FilenamePatternItem {

    RecordingPathMatterId id;

    @Override public void accept(FilenamePatternItemVisitor visitor) {
        visitor.visit(this);
    }
}
