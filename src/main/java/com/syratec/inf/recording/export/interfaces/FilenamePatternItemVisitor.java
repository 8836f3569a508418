/*
 * Visitor over filename pattern items, with one overload per item class, chosen by each item's
 * accept.
 */
package com.syratec.inf.recording.export.interfaces;

public interface FilenamePatternItemVisitor {

    void visit(Literal literal);

    void visit(PathSeparator separator);

    void visit(RecordingVar recordingVar);

    void visit(ContactFieldVar contactField);

    void visit(CallVariableVar callVariable);
}
