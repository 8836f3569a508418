/*
 * Wraps one AdminSession and forwards most calls to it unchanged, returning its results and
 * letting its declared exceptions reach the caller. The constructor copies the session's unicode
 * flag into a static field shared by every instance and builds two helpers on the same session: an
 * AdminObjectsCache and a DnisesCache that is handed session::getMasterBackupDNISes as its source.
 * getUserLockoutState is the only method that catches a failure; it logs a RemoteException and
 * returns null. Several delegates declare no checked exception while most declare RemoteException,
 * so callers must check each signature.
 */
package com.syratec.cc.ui.admin;

import com.syratec.cc.interfaces.Address;
import com.syratec.cc.interfaces.AdminSession;
import com.syratec.cc.interfaces.CallbackValue;
import com.syratec.cc.interfaces.CustomResourceValue;
import com.syratec.cc.interfaces.DomainVM2EmailValue;
import com.syratec.cc.interfaces.FederationIdAlreadyExistsException;
import com.syratec.cc.interfaces.FieldIsNotDefinedException;
import com.syratec.cc.interfaces.IvrScheduleValidationResult;
import com.syratec.cc.interfaces.RecordingValue;
import com.syratec.cc.interfaces.UserLockoutStateValue;
import com.syratec.cc.interfaces.VerintPackagesException;
import com.syratec.cc.interfaces.VoicemailValue;
import com.syratec.cc.interfaces.phoenix.PhoenixDomainConfigException;
import com.syratec.cc.rec.RecordingField;
import com.syratec.cc.ui.admin.node.user.DnisesCache;
import com.syratec.cc.ui.common.crmfieldtype.TypeSettings;
import com.syratec.cc.ui.model.PersonalInfoImpl;
import com.syratec.cc.vm.common.Selector;
import com.syratec.cc.vm.common.VMStatus;
import com.syratec.cc.vm.common.VoicemailField;
import com.syratec.db.DatabaseException;
import com.syratec.inf.acct.interfaces.TenantFeature;
import com.syratec.inf.interfaces.PwdPolicy;
import com.syratec.inf.interfaces.PwdPolicyOutOfRangeValueException;
import com.syratec.inf.interfaces.RemoteBlockFile;
import com.syratec.inf.interfaces.RoleValue;
import com.syratec.inf.interfaces.UploadFile;
import com.syratec.ivr.scheduler.ScheduleEntry;
import com.syratec.util.Logger;
import com.syratec.verint.VerintDuplicateIdentifierException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * The client-side face of the signed-in administrator: every call goes to the server session.
 */
public class CCAdministrator {
    /**
     * Used only to log the failure in getUserLockoutState.
     */
    private static final Logger LOG = new Logger(CCAdministrator.class);

    /** Process-wide; set from the server's answer when an administrator signs in. */
    private static volatile boolean unicodeAllowed;

    /**
     * Every delegate goes through this one session, fixed at construction.
     */
    private final AdminSession session;
    private final AdminObjectsCache objectsCache;
    private final DnisesCache dnisesCache;

    public CCAdministrator(AdminSession session) {
        this.session = session;
        // Written on each construction, so the most recently built administrator decides what
        // every caller of isUnicodeAllowed reads; volatile makes the new value visible to other
        // threads.
        unicodeAllowed = session.isUnicodeAllowed();
        // Shares this session, so cached reads and direct calls go to the same session.
        objectsCache = new AdminObjectsCache(session);
        // Passes a method reference rather than a list, so DnisesCache decides when the session is
        // asked for DNISes.
        dnisesCache = new DnisesCache(session::getMasterBackupDNISes);
    }

    /**
     * Static, so it can be read without an instance; false until the first CCAdministrator is
     * built.
     */
    public static boolean isUnicodeAllowed() {
        return unicodeAllowed;
    }

    /**
     * The same session every delegate here uses, for callers that need it directly.
     */
    public AdminSession getSession() {
        return session;
    }

    public AdminObjectsCache getObjectsCache() {
        return objectsCache;
    }

    public DnisesCache getDnisesCache() {
        return dnisesCache;
    }

    public Collection<RoleValue> getRoles() throws RemoteException {
        return session.getRoles();
    }

    public DomainVM2EmailValue getDomainVM2EmailSettings() throws RemoteException {
        return session.getDomainVM2EmailSettings();
    }

    public Collection<CallbackValue> getUserCallbacks(Long userId) throws RemoteException {
        return session.getUserCallbacks(userId);
    }

    /**
     * Both user ids go with the callback; a FinderException from the session reaches the caller
     * unchanged.
     */
    public void moveCallback(CallbackValue callback, Long fromUserId, Long toUserId) throws RemoteException, FinderException {
        session.moveCallback(callback, fromUserId, toUserId);
    }

    public void removeCallback(CallbackValue callback, Long userId) throws RemoteException, RemoveException {
        session.removeCallback(callback, userId);
    }

    /**
     * The selector and showUploaded are passed as given, so any filtering or paging happens in the
     * session.
     */
    public List<RecordingValue> getCallRecordings(Address agent, Selector<RecordingField> selector, boolean showUploaded) throws RemoteException, DatabaseException {
        return session.getCallRecordings(agent, selector, showUploaded);
    }

    /**
     * Counts by numeric user id, whereas getCallRecordings takes the agent Address.
     */
    public long getCallRecordingsCount(long userId, boolean showUploaded) throws RemoteException, ObjectNotFoundException, DatabaseException {
        return session.getCallRecordingsCount(userId, showUploaded);
    }

    /**
     * Needs the source Address and the source user id as well as the target Address.
     */
    public void transferVoicemail(Long voicemailId, Address from, Long fromUserId, Address to) throws RemoteException, FinderException {
        session.transferVoicemail(voicemailId, from, fromUserId, to);
    }

    public void removeRecording(Long recordingId) throws RemoteException, RemoveException {
        session.removeRecording(recordingId);
    }

    public RemoteBlockFile getRecording(Long recordingId) throws RemoteException, FinderException {
        return session.getRecording(recordingId);
    }

    /**
     * Passes the recipient and the set of states through; an empty EnumSet is forwarded as it is.
     */
    public int getVoicemailCount(Address recipient, EnumSet<VMStatus> states) throws RemoteException, DatabaseException {
        return session.getVoicemailCount(recipient, states);
    }

    public List<VoicemailValue> getVoicemails(Address recipient, EnumSet<VMStatus> states, Selector<VoicemailField> selector) throws DatabaseException, RemoteException {
        return session.getVoicemails(recipient, states, selector);
    }

    /**
     * Returns the session's UploadFile handle; MediaFileUIImpl writes a file's bytes in blocks
     * through such a handle.
     */
    public UploadFile uploadGreeting(String extension, String userName) throws RemoteException, FinderException {
        return session.uploadGreeting(extension, userName);
    }

    /**
     * Takes a numeric user id, whereas getUserGreeting takes a user name.
     */
    public void resetGreeting(long userId) throws RemoteException, FinderException {
        session.resetGreeting(userId);
    }

    public RemoteBlockFile getUserGreeting(String userName) throws FinderException, FieldIsNotDefinedException, RemoteException {
        return session.getUserGreeting(userName);
    }

    public PwdPolicy getPasswordPolicy() throws RemoteException, PwdPolicyOutOfRangeValueException {
        return session.getPasswordPolicy();
    }

    public CustomResourceValue getCustomResourceValue(String name) throws FinderException, RemoteException {
        return session.getCustomResourceValue(name);
    }

    public CustomResourceValue createCustomResource(CustomResourceValue value) throws RemoteException, CreateException {
        return session.createCustomResource(value);
    }

    /**
     * ignoreAbsence is forwarded as given; its effect is decided by the session.
     */
    public void removeCustomResource(Long valueId, boolean ignoreAbsence) throws RemoteException, FinderException, RemoveException {
        session.removeCustomResource(valueId, ignoreAbsence);
    }

    /**
     * One of the delegates with no checked exception, unlike most here.
     */
    public boolean canProcessText() {
        return session.canProcessText();
    }

    public String getUserSAMLFederationId(Long userId) throws RemoteException, FinderException {
        return session.getUserSAMLFederationId(userId);
    }

    /**
     * Returns the session's boolean as it is; a federation id already in use or a domain sign-on
     * setting that forbids the change comes back as the declared exceptions.
     */
    public boolean setUserSAMLFederationId(Long userId, String federationId) throws RemoteException, FinderException, FederationIdAlreadyExistsException, PhoenixDomainConfigException {
        return session.setUserSAMLFederationId(userId, federationId);
    }

    /** Null when the server can't be asked; the failure is logged. */
    public UserLockoutStateValue getUserLockoutState(long userId) {
        // Only RemoteException is caught; any unchecked failure still propagates.
        try {
            return session.getUserLockoutState(userId);
        } catch (RemoteException e) {
            // Logs with the user id so that a null result can be traced to its cause.
            LOG.error("Failed to read the lockout state of user " + userId, e);
            // Callers must read null as an unknown state, not as unlocked.
            return null;
        }
    }

    /**
     * No checked exception declared, so a failure here can only surface unchecked.
     */
    public Set<TenantFeature> getTenantFeatures() {
        return session.getTenantFeatures();
    }

    public boolean isVerintAgentLevelPackages() throws RemoteException {
        return session.isVerintAgentLevelPackages();
    }

    public String getVerintScreenRecordingIdent(Long userId) throws RemoteException {
        return session.getVerintScreenRecordingIdent(userId);
    }

    /**
     * Map from Integer to Boolean, returned exactly as the session gives it.
     */
    public Map<Integer, Boolean> getVerintPackages(Long userId) throws RemoteException, VerintPackagesException {
        return session.getVerintPackages(userId);
    }

    /**
     * Same shape as getVerintPackages, but asked for a user profile id instead of a user id.
     */
    public Map<Integer, Boolean> getUserProfileVerintPackages(Long userProfileId) throws RemoteException, VerintPackagesException {
        return session.getUserProfileVerintPackages(userProfileId);
    }

    /**
     * A duplicate identifier surfaces as VerintDuplicateIdentifierException.
     */
    public void setVerintScreenRecordingIdent(Long userId, String ident) throws VerintDuplicateIdentifierException, RemoteException {
        session.setVerintScreenRecordingIdent(userId, ident);
    }

    public PersonalInfoImpl getPersonalInfo() {
        return session.getPersonalInfo();
    }

    public TypeSettings getDomainTypeSettings() {
        return session.getDomainTypeSettings();
    }

    /**
     * Sends the whole collection in one call and returns the session's validation result.
     */
    public IvrScheduleValidationResult validateIvrScheduleEntries(Collection<ScheduleEntry> entries) throws RemoteException {
        return session.validateIvrScheduleEntries(entries);
    }
}
