/*
 * Builds a readable preview string as items are visited in order; every visit appends to one
 * buffer, so one instance serves one pattern. For example, a Literal "rec", then a PathSeparator,
 * then a ContactFieldVar with id 7 give "rec/{field 7}".
 */
package com.syratec.cc.ui.admin.config.export.advancedrecordings.delivery;

import com.syratec.inf.recording.export.interfaces.CallVariableVar;
import com.syratec.inf.recording.export.interfaces.ContactFieldVar;
import com.syratec.inf.recording.export.interfaces.FilenamePatternItemVisitor;
import com.syratec.inf.recording.export.interfaces.Literal;
import com.syratec.inf.recording.export.interfaces.PathSeparator;
import com.syratec.inf.recording.export.interfaces.RecordingVar;

public class FilenamePatternPreview implements FilenamePatternItemVisitor {

    private final StringBuilder text = new StringBuilder();

    /**
     * Reads without clearing, so it can be called between visits.
     */
    public String text() {
        return text.toString();
    }

    @Override public void visit(Literal literal) {
        text.append(literal.getText());
    }

    @Override public void visit(PathSeparator separator) {
        // Always a forward slash, whatever the platform's separator.
        text.append('/');
    }

    @Override public void visit(RecordingVar recordingVar) {
        text.append('{').append(recordingVar.getId()).append('}');
    }

    @Override public void visit(ContactFieldVar contactField) {
        text.append("{field ").append(contactField.getId()).append('}');
    }

    @Override public void visit(CallVariableVar callVariable) {
        text.append("{variable ").append(callVariable.getId()).append('}');
    }
}
