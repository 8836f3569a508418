/*
 * Backs a dialog that edits one FilenamePatternItem. It holds the choice lists for recording
 * variables, contact fields and call variables, plus the chosen type and the current value for
 * each kind. setValue runs an extractor visitor that copies an existing item into these fields.
 * createNewValue validates, then lets the chosen type drive a factory visitor that builds a new
 * item from the same fields. Each setter skips unchanged values and otherwise notifies listeners.
 */
package com.syratec.cc.ui.admin.config.export.advancedrecordings.delivery;

import com.syratec.cc.cav.CAVValue;
import com.syratec.cc.cav.SystemCAVGroup;
import com.syratec.cc.interfaces.CAVGroupValue;
import com.syratec.cc.interfaces.RecordingPathMatterId;
import com.syratec.cc.objects.ObjectStorage;
import com.syratec.cc.ui.admin.ObjectNameValidator;
import com.syratec.cc.ui.i18n.common.Messages;
import com.syratec.inf.interfaces.CRMFieldInfoLight;
import com.syratec.inf.interfaces.KnownException;
import com.syratec.inf.recording.export.interfaces.FilenamePatternItem;
import com.syratec.ui.mvc.AbstractValueDialogModel;
import com.syratec.ui.mvc.ModelException;
import com.syratec.util.Logger;
import com.syratec.validators.exceptions.EmptyValueException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import lombok.Getter;

public class FilenamePatternItemDialogModel extends AbstractValueDialogModel<FilenamePatternItem> {

    private static final Logger LOG = new Logger(FilenamePatternItemDialogModel.class);

    private final @Getter List<RecordingPathMatterId> recordingVars;
    private final @Getter List<CRMFieldInfoLight> contactFields;
    private final @Getter List<CAVValue> callVariables;
    /**
     * Both helpers receive this model, so the extractor writes into its fields and the factory
     * reads from them; field initializers run before the constructor body, so both exist when
     * setValue is called there.
     */
    private final FilenamePatternItemValueExtractor extractor = new FilenamePatternItemValueExtractor(this);
    private final FilenamePatternItemFactory valueFactory = new FilenamePatternItemFactory(this);

    /**
     * Selects which of the value fields below createNewValue uses; setType does not clear the
     * others, so they keep their last choice.
     */
    private @Getter FilenamePatternItemType type;
    private @Getter String literal;
    private @Getter RecordingPathMatterId recordingVar;
    private @Getter CRMFieldInfoLight contactField;
    private @Getter CAVValue callVariable;

    public FilenamePatternItemDialogModel(final FilenamePatternItem currentValue,
                                          final ObjectStorage<? extends CRMFieldInfoLight> crmStorage,
                                          final ObjectStorage<? extends CAVValue> cavStorage,
                                          final ObjectStorage<? extends CAVGroupValue> cavGroupStorage) {
        super(currentValue, LOG);
        recordingVars = getRecordingVarsList();
        contactFields = getContactFields(crmStorage);
        callVariables = getCallVariables(cavStorage, cavGroupStorage);
        // Defaults for the kinds the edited item is not; the setValue call below may overwrite any
        // of them.
        recordingVar = RecordingPathMatterId.Recording_Created_Date;
        // First contact field, or null when the storage offered none.
        contactField = getNext(contactFields.iterator(), null);
        callVariable = SystemCAVGroup.AGENT_ID;
        // Runs last so the extracted values override the defaults; currentValue must be non-null
        // because accept is called on it.
        setValue(currentValue);
    }

    /**
     * The checks run first and throw ModelException. The type's accept then picks the matching
     * factory method, whose result is read back through getValue. type must be non-null here.
     */
    @Override protected FilenamePatternItem createNewValue() throws ModelException {
        validateStringValue();
        validateMissingCav();
        type.accept(valueFactory);
        return valueFactory.getValue();
    }

    /**
     * The extractor runs before super.setValue, so the type and value fields already match the
     * item when the parent stores it.
     */
    @Override public void setValue(FilenamePatternItem value) {
        value.accept(extractor);
        super.setValue(value);
    }

    /**
     * Enum values are compared by identity; listeners hear only of real changes.
     */
    public void setType(FilenamePatternItemType type) {
        if(this.type == type) {
            return;
        }
        this.type = type;
        notifyListeners();
    }

    public void setLiteral(String literal) {
        if(Objects.equals(this.literal, literal)) {
            return;
        }
        this.literal = literal;
        notifyListeners();
    }

    public void setRecordingVar(RecordingPathMatterId recordingVar) {
        if(Objects.equals(this.recordingVar, recordingVar)) {
            return;
        }
        this.recordingVar = recordingVar;
        notifyListeners();
    }

    /**
     * Matched by id, not by object equality. When either side is null the value is stored and
     * listeners are notified, even when both are null.
     */
    public void setContactField(CRMFieldInfoLight contactField) {
        if(this.contactField != null && contactField != null && Objects.equals(this.contactField.getId(), contactField.getId())) {
            return;
        }
        this.contactField = contactField;
        notifyListeners();
    }

    /**
     * Same id rule as setContactField: setCallVariable(null) always notifies.
     */
    public void setCallVariable(CAVValue cav) {
        if(this.callVariable != null && cav != null && Objects.equals(callVariable.getId(), cav.getId())) {
            return;
        }
        callVariable = cav;
        notifyListeners();
    }

    /**
     * Only literal items are checked. A null or empty literal fails with the empty-value warning.
     * Otherwise the name validator runs with an empty list as its second argument, and its
     * KnownException becomes a ModelException.
     */
    private void validateStringValue() throws ModelException {
        if(type == FilenamePatternItemType.LITERAL) {
            if(literal == null || literal.isEmpty()) {
                throw new ModelException(Messages.WARN_EMPTY_VALUE);
            }
            try {
                ObjectNameValidator.DEFAULT_VALIDATOR.validate(literal, Collections.emptyList());
            } catch (KnownException e) {
                // A KnownException caused by EmptyValueException is let through without error; any
                // other cause is rethrown with this model attached.
                if(!(e.getCause() instanceof EmptyValueException)) {
                    throw new ModelException(e.getMessage(), e, this);
                }
            }
        }
    }

    /**
     * callVariable starts as SystemCAVGroup.AGENT_ID, so it is null only after
     * setCallVariable(null) or after extraction set it so.
     */
    private void validateMissingCav() throws ModelException {
        if(type == FilenamePatternItemType.CALL_VARIABLE && callVariable == null) {
            throw new ModelException(com.syratec.cc.ui.i18n.admin.Messages.ERR_MISSING_CAV_DIALOG);
        }
    }

    /**
     * Fixed set of recording variables offered; Arrays.asList gives a fixed-size list, so callers
     * cannot add or remove entries.
     */
    private static List<RecordingPathMatterId> getRecordingVarsList() {
        return Arrays.asList(
                RecordingPathMatterId.Recording__IVRModule,
                RecordingPathMatterId.Call_GUID,
                RecordingPathMatterId.Recording_CampaignName,
                RecordingPathMatterId.Recording_Created_Date,
                RecordingPathMatterId.Recording_Created_Time,
                RecordingPathMatterId.Recording_IVRModule,
                RecordingPathMatterId.Recording_Length,
                RecordingPathMatterId.Recording_Number,
                RecordingPathMatterId.Recording_Owner,
                RecordingPathMatterId.Recording_AgentName,
                RecordingPathMatterId.Recording_SessionId,
                RecordingPathMatterId.Recording_SkillName);
    }

    /**
     * Copies into a new ArrayList, so this list is separate from the collection the storage
     * returned.
     */
    private static List<CRMFieldInfoLight> getContactFields(ObjectStorage<? extends CRMFieldInfoLight> crmStorage) {
        return new ArrayList<>(crmStorage.getValues());
    }

    /**
     * Keeps a call variable only when it is not secure and passes both group checks; each
     * variable's group is looked up by id.
     */
    private static List<CAVValue> getCallVariables(ObjectStorage<? extends CAVValue> cavStorage, ObjectStorage<? extends CAVGroupValue> cavGroupStorage) {
        List<CAVValue> cavs = new ArrayList<>();
        for(CAVValue v : cavStorage.getValues()) {
            // findById may give null; both group checks then pass, so the variable is kept.
            CAVGroupValue cavGroup = cavGroupStorage.findById(v.getCavGroup().getId());
            if(isNotSecure(v) && isNotCrm(cavGroup, v) && isNotOmni(cavGroup)) {
                cavs.add(v);
            }
        }
        return cavs;
    }

    /**
     * Returns the next element or the default; for example, an empty iterator with default null
     * yields null.
     */
    public static <T> T getNext(Iterator<? extends T> iterator, T defaultValue) {
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }

    /**
     * Drops variables whose group has system id -5; a missing group passes.
     */
    private static boolean isNotOmni(CAVGroupValue cavGroup) {
        return !(cavGroup != null && Objects.equals(cavGroup.getSystemId(), Long.valueOf(-5)));
    }

    /**
     * Drops a variable only when its group has system id -2 and its own system id is positive; for
     * example, a variable in group -2 with system id 0 or null is kept.
     */
    private static boolean isNotCrm(CAVGroupValue cavGroup, CAVValue cav) {
        return !(cavGroup != null && Objects.equals(cavGroup.getSystemId(), Long.valueOf(-2)) && cav.getSystemId() != null && cav.getSystemId() > 0);
    }

    private static boolean isNotSecure(CAVValue cav) {
        return !cav.isSecure();
    }

}
