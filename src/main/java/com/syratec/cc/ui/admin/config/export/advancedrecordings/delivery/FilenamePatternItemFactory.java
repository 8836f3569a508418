/*
 * Turns the dialog model's current selection into a FilenamePatternItem.
 * FilenamePatternItemType.accept calls visit, which reads the matching model value and stores the
 * new item for getValue. The value stays null until the first visit and is replaced on each later
 * one.
 */
package com.syratec.cc.ui.admin.config.export.advancedrecordings.delivery;

import com.syratec.inf.recording.export.interfaces.CallVariableVar;
import com.syratec.inf.recording.export.interfaces.ContactFieldVar;
import com.syratec.inf.recording.export.interfaces.FilenamePatternItem;
import com.syratec.inf.recording.export.interfaces.Literal;
import com.syratec.inf.recording.export.interfaces.PathSeparator;
import com.syratec.inf.recording.export.interfaces.RecordingVar;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/** Builds the item of the visited type from the model's current values. */
@RequiredArgsConstructor
public class FilenamePatternItemFactory {

    private final FilenamePatternItemDialogModel model;
    private @Getter FilenamePatternItem value;

    void visit(FilenamePatternItemType type) {
        // A switch expression with no default: every enum constant must have a case, so adding a
        // constant fails compilation until one is added here.
        value = switch (type) {
            case LITERAL -> new Literal(model.getLiteral());
            case RECORDING_VARIABLE -> new RecordingVar(model.getRecordingVar());
            // Requires a selected contact field, as getId is called on it; the same holds for the
            // call variable below.
            case CONTACT_FIELD -> new ContactFieldVar(model.getContactField().getId());
            case CALL_VARIABLE -> new CallVariableVar(model.getCallVariable().getId());
            case PATH_SEPARATOR -> new PathSeparator();
        };
    }
}
