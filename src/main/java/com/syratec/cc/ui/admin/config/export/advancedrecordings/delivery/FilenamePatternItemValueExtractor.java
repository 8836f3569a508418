/*
 * Works in the reverse direction from FilenamePatternItemFactory: visiting an existing item writes
 * its kind and value back into the dialog model so the dialog can show it. Contact field and call
 * variable ids are resolved against the lists the model offers, while a recording variable's id is
 * stored as it is.
 */
package com.syratec.cc.ui.admin.config.export.advancedrecordings.delivery;

import com.syratec.inf.recording.export.interfaces.CallVariableVar;
import com.syratec.inf.recording.export.interfaces.ContactFieldVar;
import com.syratec.inf.recording.export.interfaces.FilenamePatternItemVisitor;
import com.syratec.inf.recording.export.interfaces.Literal;
import com.syratec.inf.recording.export.interfaces.PathSeparator;
import com.syratec.inf.recording.export.interfaces.RecordingVar;

import java.util.Objects;

import lombok.RequiredArgsConstructor;

/** Sets the model's type and value from the visited item; a field or variable not offered becomes null. */
@RequiredArgsConstructor
public class FilenamePatternItemValueExtractor implements FilenamePatternItemVisitor {

    private final FilenamePatternItemDialogModel model;

    @Override public void visit(Literal literal) {
        model.setType(FilenamePatternItemType.LITERAL);
        // Only the type and text are set; model values left by an earlier visit stay as they were.
        model.setLiteral(literal.getText());
    }

    @Override public void visit(PathSeparator separator) {
        // A separator carries no value, so only the type is set.
        model.setType(FilenamePatternItemType.PATH_SEPARATOR);
    }

    @Override public void visit(RecordingVar recordingVar) {
        model.setType(FilenamePatternItemType.RECORDING_VARIABLE);
        // Stores the raw id without any lookup, unlike contact fields and call variables.
        model.setRecordingVar(recordingVar.getId());
    }

    @Override public void visit(ContactFieldVar contactField) {
        model.setType(FilenamePatternItemType.CONTACT_FIELD);
        // Matches ids with Objects.equals, so two null ids count as equal; the first match wins,
        // and no match leaves the contact field null.
        model.setContactField(model.getContactFields().stream()
                .filter(f -> Objects.equals(f.getId(), contactField.getId())).findFirst().orElse(null));
    }

    @Override public void visit(CallVariableVar callVariable) {
        model.setType(FilenamePatternItemType.CALL_VARIABLE);
        // Same lookup as for contact fields, against the model's call variables.
        model.setCallVariable(model.getCallVariables().stream()
                .filter(v -> Objects.equals(v.getId(), callVariable.getId())).findFirst().orElse(null));
    }
}
