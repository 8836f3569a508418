// Stand-in for the contact-centre server: an administrator's session over data held in memory.
package com.syratec.cc.server;

import com.syratec.cc.interfaces.Address;
import com.syratec.cc.interfaces.AdminSession;
import com.syratec.cc.interfaces.CallbackValue;
import com.syratec.cc.interfaces.CustomResourceValue;
import com.syratec.cc.interfaces.DomainVM2EmailValue;
import com.syratec.cc.interfaces.FederationIdAlreadyExistsException;
import com.syratec.cc.interfaces.FieldIsNotDefinedException;
import com.syratec.cc.interfaces.IvrScheduleValidationResult;
import com.syratec.cc.interfaces.IvrScriptLightValue;
import com.syratec.cc.interfaces.RecordingValue;
import com.syratec.cc.interfaces.UserLockoutStateValue;
import com.syratec.cc.interfaces.VerintPackagesException;
import com.syratec.cc.interfaces.VoicemailValue;
import com.syratec.cc.rec.RecordingField;
import com.syratec.cc.ui.common.crmfieldtype.TypeSettings;
import com.syratec.cc.ui.model.PersonalInfoImpl;
import com.syratec.cc.vm.common.Selector;
import com.syratec.cc.vm.common.VMStatus;
import com.syratec.cc.vm.common.VoicemailField;
import com.syratec.inf.SecureValue;
import com.syratec.inf.acct.interfaces.TenantFeature;
import com.syratec.inf.interfaces.MasterBackupDNISValue;
import com.syratec.inf.interfaces.PwdPolicy;
import com.syratec.inf.interfaces.PwdPolicyEntry;
import com.syratec.inf.interfaces.PwdPolicyOutOfRangeValueException;
import com.syratec.inf.interfaces.RemoteBlockFile;
import com.syratec.inf.interfaces.RoleValue;
import com.syratec.inf.interfaces.UploadFile;
import com.syratec.ivr.scheduler.ScheduleEntry;
import com.syratec.verint.VerintDuplicateIdentifierException;

import java.io.ByteArrayOutputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

import lombok.Setter;

/**
 * Keeps an administrator session's data in in-memory maps and lists, filled through its add and
 * set methods, and answers the AdminSession calls from them. The user-name map gates the calls
 * that check a user, by id or by name. Collection getters hand back copies of their lists, sets
 * and package maps. Recordings and greetings are read back as block files over stored byte arrays.
 * A greeting upload buffers its written blocks and stores them under the user name only when
 * execute is called. A callback, recording, voicemail or custom resource that is not held raises
 * ObjectNotFoundException or RemoveException, unless the custom-resource removal is told to ignore
 * absence. A federation id or screen-recording ident that another user already holds is refused
 * with an exception.
 */
public class InMemoryAdminSession implements AdminSession {
    private final Map<Long, String> userNames = new HashMap<>();
    private final List<RoleValue> roles = new ArrayList<>();
    private final Map<Long, List<CallbackValue>> callbacks = new HashMap<>();
    private final Map<Long, RecordingValue> recordings = new LinkedHashMap<>();
    private final Map<Long, byte[]> recordingData = new HashMap<>();
    private final Map<Long, VoicemailValue> voicemails = new LinkedHashMap<>();
    private final Map<String, byte[]> greetings = new HashMap<>();
    private final Map<PwdPolicyEntry, Integer> passwordPolicy = new EnumMap<>(PwdPolicyEntry.class);
    private final Set<String> blacklist = new HashSet<>();
    private final Map<Long, CustomResourceValue> customResources = new LinkedHashMap<>();
    private long nextCustomResourceId = 1;
    private final Map<Long, String> samlIds = new HashMap<>();
    private final Map<Long, UserLockoutStateValue> lockoutStates = new HashMap<>();
    private final EnumSet<TenantFeature> tenantFeatures = EnumSet.noneOf(TenantFeature.class);
    private final Map<Long, String> verintIdents = new HashMap<>();
    private final Map<Long, Map<Integer, Boolean>> verintPackages = new HashMap<>();
    private final Map<Long, Map<Integer, Boolean>> profileVerintPackages = new HashMap<>();
    private final List<MasterBackupDNISValue> dnises = new CopyOnWriteArrayList<>();
    private final List<IvrScriptLightValue> ivrScripts = new ArrayList<>();
    @Setter
    private DomainVM2EmailValue domainVM2EmailSettings;
    @Setter
    private PersonalInfoImpl personalInfo;
    @Setter
    private TypeSettings domainTypeSettings;
    @Setter
    private boolean unicodeAllowed;

    public void addUser(long userId, String userName) {
        userNames.put(userId, userName);
    }

    public void addRole(RoleValue role) {
        roles.add(role);
    }

    public void addCallback(Long userId, CallbackValue callback) {
        callbacks.computeIfAbsent(userId, id -> new ArrayList<>()).add(callback);
    }

    public void addRecording(RecordingValue recording, byte[] data) {
        recordings.put(recording.getId(), recording);
        recordingData.put(recording.getId(), data);
    }

    public void addVoicemail(VoicemailValue voicemail) {
        voicemails.put(voicemail.getId(), voicemail);
    }

    public void setPasswordPolicyValue(PwdPolicyEntry entry, int value) {
        passwordPolicy.put(entry, value);
    }

    public void addBlacklistedPassword(String password) {
        blacklist.add(password);
    }

    public void setLockoutState(long userId, UserLockoutStateValue state) {
        lockoutStates.put(userId, state);
    }

    public void addTenantFeature(TenantFeature feature) {
        tenantFeatures.add(feature);
    }

    public void setVerintPackages(Long userId, Map<Integer, Boolean> packages) {
        verintPackages.put(userId, packages);
    }

    public void setUserProfileVerintPackages(Long userProfileId, Map<Integer, Boolean> packages) {
        profileVerintPackages.put(userProfileId, packages);
    }

    public void addDnis(MasterBackupDNISValue dnis) {
        dnises.add(dnis);
    }

    public void addIvrScript(IvrScriptLightValue script) {
        ivrScripts.add(script);
    }

    @Override
    public Collection<RoleValue> getRoles() {
        return new ArrayList<>(roles);
    }

    @Override
    public DomainVM2EmailValue getDomainVM2EmailSettings() {
        return domainVM2EmailSettings;
    }

    @Override
    public Collection<CallbackValue> getUserCallbacks(Long userId) {
        return new ArrayList<>(callbacks.getOrDefault(userId, List.of()));
    }

    @Override
    public void moveCallback(CallbackValue callback, Long fromUserId, Long toUserId) throws ObjectNotFoundException {
        if (!callbacks.getOrDefault(fromUserId, new ArrayList<>()).remove(callback)) {
            throw new ObjectNotFoundException("User " + fromUserId + " has no callback " + callback);
        }
        addCallback(toUserId, callback);
    }

    @Override
    public void removeCallback(CallbackValue callback, Long userId) throws RemoveException {
        if (!callbacks.getOrDefault(userId, new ArrayList<>()).remove(callback)) {
            throw new RemoveException("User " + userId + " has no callback " + callback);
        }
    }

    @Override
    public List<RecordingValue> getCallRecordings(Address agent, Selector<RecordingField> selector, boolean showUploaded) {
        return agentRecordings(agent.getAgent().getId(), showUploaded).collect(Collectors.toList());
    }

    @Override
    public long getCallRecordingsCount(long userId, boolean showUploaded) throws ObjectNotFoundException {
        requireUser(userId);
        return agentRecordings(userId, showUploaded).count();
    }

    private Stream<RecordingValue> agentRecordings(long agentId, boolean showUploaded) {
        return recordings.values().stream().filter(r -> r.getAgentId() == agentId && (showUploaded || !r.isUploaded()));
    }

    @Override
    public void transferVoicemail(Long voicemailId, Address from, Long fromUserId, Address to) throws ObjectNotFoundException {
        Address source = new Address(new Address.Agent(fromUserId, true));
        VoicemailValue voicemail = voicemails.get(voicemailId);
        if (voicemail == null || !voicemail.getRecipient().equals(source)) {
            throw new ObjectNotFoundException("No voicemail " + voicemailId + " for " + source);
        }
        voicemails.put(voicemailId, voicemail.withRecipient(to));
    }

    @Override
    public void removeRecording(Long recordingId) throws RemoveException {
        if (recordings.remove(recordingId) == null) {
            throw new RemoveException("No recording " + recordingId);
        }
        recordingData.remove(recordingId);
    }

    @Override
    public RemoteBlockFile getRecording(Long recordingId) throws ObjectNotFoundException {
        byte[] data = recordingData.get(recordingId);
        if (data == null) {
            throw new ObjectNotFoundException("No recording " + recordingId);
        }
        return blockFile(data);
    }

    @Override
    public int getVoicemailCount(Address recipient, EnumSet<VMStatus> states) {
        return (int) voicemails(recipient, states).count();
    }

    @Override
    public List<VoicemailValue> getVoicemails(Address recipient, EnumSet<VMStatus> states, Selector<VoicemailField> selector) {
        return voicemails(recipient, states).collect(Collectors.toList());
    }

    private Stream<VoicemailValue> voicemails(Address recipient, EnumSet<VMStatus> states) {
        return voicemails.values().stream().filter(v -> v.getRecipient().equals(recipient) && states.contains(v.getStatus()));
    }

    @Override
    public UploadFile uploadGreeting(String extension, String userName) throws ObjectNotFoundException {
        if (!userNames.containsValue(userName)) {
            throw new ObjectNotFoundException("No user " + userName);
        }
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        return new UploadFile() {
            @Override
            public void write(byte[] block, int length) {
                received.write(block, 0, length);
            }

            @Override
            public void execute() {
                greetings.put(userName, received.toByteArray());
            }
        };
    }

    @Override
    public void resetGreeting(long userId) throws ObjectNotFoundException {
        greetings.remove(requireUser(userId));
    }

    @Override
    public RemoteBlockFile getUserGreeting(String userName) throws ObjectNotFoundException, FieldIsNotDefinedException {
        if (!userNames.containsValue(userName)) {
            throw new ObjectNotFoundException("No user " + userName);
        }
        byte[] greeting = greetings.get(userName);
        if (greeting == null) {
            throw new FieldIsNotDefinedException("No greeting for " + userName);
        }
        return blockFile(greeting);
    }

    @Override
    public PwdPolicy getPasswordPolicy() throws PwdPolicyOutOfRangeValueException {
        PwdPolicy policy = new PwdPolicy();
        for (Map.Entry<PwdPolicyEntry, Integer> e : passwordPolicy.entrySet()) {
            policy.set(e.getKey(), e.getValue());
        }
        return policy;
    }

    @Override
    public boolean isPasswordBlacklisted(SecureValue password) {
        return blacklist.contains(password.getValue());
    }

    @Override
    public CustomResourceValue getCustomResourceValue(String name) throws ObjectNotFoundException {
        return customResources.values().stream().filter(v -> v.getName().equals(name)).findFirst()
                .orElseThrow(() -> new ObjectNotFoundException("No custom resource " + name));
    }

    @Override
    public CustomResourceValue createCustomResource(CustomResourceValue value) {
        CustomResourceValue stored = value.withId(nextCustomResourceId++);
        customResources.put(stored.getId(), stored);
        return stored;
    }

    @Override
    public void removeCustomResource(Long valueId, boolean ignoreAbsence) throws ObjectNotFoundException {
        if (customResources.remove(valueId) == null && !ignoreAbsence) {
            throw new ObjectNotFoundException("No custom resource " + valueId);
        }
    }

    @Override
    public boolean canProcessText() {
        return tenantFeatures.contains(TenantFeature.TEXT_PROCESSING);
    }

    @Override
    public String getUserSAMLFederationId(Long userId) throws ObjectNotFoundException {
        requireUser(userId);
        return samlIds.get(userId);
    }

    /** True when the user's id changed. */
    @Override
    public boolean setUserSAMLFederationId(Long userId, String federationId) throws ObjectNotFoundException, FederationIdAlreadyExistsException {
        requireUser(userId);
        if (heldByAnother(samlIds, userId, federationId)) {
            throw new FederationIdAlreadyExistsException("Federation id " + federationId + " is already used");
        }
        return !Objects.equals(samlIds.put(userId, federationId), federationId);
    }

    @Override
    public Collection<MasterBackupDNISValue> getMasterBackupDNISes() {
        return new ArrayList<>(dnises);
    }

    @Override
    public UserLockoutStateValue getUserLockoutState(long userId) {
        return lockoutStates.get(userId);
    }

    @Override
    public Set<TenantFeature> getTenantFeatures() {
        return EnumSet.copyOf(tenantFeatures);
    }

    @Override
    public boolean isVerintAgentLevelPackages() {
        return tenantFeatures.contains(TenantFeature.VERINT_AGENT_LEVEL_PACKAGES);
    }

    @Override
    public String getVerintScreenRecordingIdent(Long userId) {
        return verintIdents.get(userId);
    }

    @Override
    public Map<Integer, Boolean> getVerintPackages(Long userId) throws VerintPackagesException {
        return packages(verintPackages, userId);
    }

    @Override
    public Map<Integer, Boolean> getUserProfileVerintPackages(Long userProfileId) throws VerintPackagesException {
        return packages(profileVerintPackages, userProfileId);
    }

    private static Map<Integer, Boolean> packages(Map<Long, Map<Integer, Boolean>> byId, Long id) throws VerintPackagesException {
        Map<Integer, Boolean> packages = byId.get(id);
        if (packages == null) {
            throw new VerintPackagesException("No screen-recording packages for " + id);
        }
        return new HashMap<>(packages);
    }

    @Override
    public void setVerintScreenRecordingIdent(Long userId, String ident) throws VerintDuplicateIdentifierException {
        if (heldByAnother(verintIdents, userId, ident)) {
            throw new VerintDuplicateIdentifierException("Screen-recording ident " + ident + " is already used");
        }
        verintIdents.put(userId, ident);
    }

    @Override
    public PersonalInfoImpl getPersonalInfo() {
        return personalInfo;
    }

    @Override
    public TypeSettings getDomainTypeSettings() {
        return domainTypeSettings;
    }

    @Override
    public boolean isUnicodeAllowed() {
        return unicodeAllowed;
    }

    @Override
    public Collection<IvrScriptLightValue> getIvrScripts() {
        return new ArrayList<>(ivrScripts);
    }

    /** Fails when two entries' [start, end) ranges overlap. */
    @Override
    public IvrScheduleValidationResult validateIvrScheduleEntries(Collection<ScheduleEntry> entries) throws RemoteException {
        List<ScheduleEntry> list = new ArrayList<>(entries);
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                ScheduleEntry a = list.get(i);
                ScheduleEntry b = list.get(j);
                if (a.getStart().before(b.getEnd()) && b.getStart().before(a.getEnd())) {
                    return IvrScheduleValidationResult.failed("Schedule entries overlap: " + a + " and " + b);
                }
            }
        }
        return IvrScheduleValidationResult.ok();
    }

    private String requireUser(long userId) throws ObjectNotFoundException {
        String name = userNames.get(userId);
        if (name == null) {
            throw new ObjectNotFoundException("No user " + userId);
        }
        return name;
    }

    private static boolean heldByAnother(Map<Long, String> byUser, Long userId, String value) {
        return value != null && byUser.entrySet().stream().anyMatch(e -> value.equals(e.getValue()) && !userId.equals(e.getKey()));
    }

    private static RemoteBlockFile blockFile(byte[] data) {
        return (offset, maxLength) -> Arrays.copyOfRange(data, (int) Math.min(offset, data.length), (int) Math.min(offset + maxLength, data.length));
    }
}
