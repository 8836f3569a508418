/*
 * Pattern item for a call variable picked by id; accept calls the visitor's CallVariableVar
 * overload.
 */
package com.syratec.inf.recording.export.interfaces;

import lombok.Value;

@Value
public class CallVariableVar implements FilenamePatternItem {

    Long id;

    @Override public void accept(FilenamePatternItemVisitor visitor) {
        visitor.visit(this);
    }
}
