/*
 * Element of a filename pattern; accept must call the visitor overload for its own class.
 */
package com.syratec.inf.recording.export.interfaces;

public interface FilenamePatternItem {

    void accept(FilenamePatternItemVisitor visitor);
}
