/*
 * Pattern item holding fixed text; accept calls the visitor's Literal overload.
 */
package com.syratec.inf.recording.export.interfaces;

import lombok.Value;

@Value
public class Literal implements FilenamePatternItem {

    String text;

    @Override public void accept(FilenamePatternItemVisitor visitor) {
        visitor.visit(this);
    }
}
