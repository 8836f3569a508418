/*
 * Pattern item without data; Lombok equality over no fields makes every PathSeparator equal to
 * every other.
 */
package com.syratec.inf.recording.export.interfaces;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class PathSeparator implements FilenamePatternItem {

    @Override public void accept(FilenamePatternItemVisitor visitor) {
        visitor.visit(this);
    }
}
