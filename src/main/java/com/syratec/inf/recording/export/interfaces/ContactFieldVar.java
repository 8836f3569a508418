/*
 * Pattern item for a contact field picked by id; accept calls the visitor's ContactFieldVar
 * overload.
 */
package com.syratec.inf.recording.export.interfaces;

import lombok.Value;

@Value
public class ContactFieldVar implements FilenamePatternItem {

    Long id;

    @Override public void accept(FilenamePatternItemVisitor visitor) {
        visitor.visit(this);
    }
}
