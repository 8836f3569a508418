/*
 * Immutable ordered list of pattern items; accept hands each item, in list order, to one visitor,
 * and the builder's append adds one item at a time.
 */
package com.syratec.inf.recording.export.interfaces;

import java.util.List;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;

@Value
@Builder
public class FilenamePattern {

    @Singular("append") List<FilenamePatternItem> items;

    public void accept(FilenamePatternItemVisitor visitor) {
        items.forEach(item -> item.accept(visitor));
    }
}
