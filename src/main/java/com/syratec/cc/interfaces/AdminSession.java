/*
 * Declares the server calls open to an administrator session: roles, callbacks, call recordings,
 * voicemail and greetings, password policy, custom resources, SAML federation ids, lockout state,
 * tenant features, Verint settings, personal info, type settings and IVR scripts and schedules.
 * Most calls declare RemoteException. Some also declare EJB finder, create or remove exceptions,
 * DatabaseException, or their own checked exceptions.
 */
package com.syratec.cc.interfaces;

import com.syratec.cc.interfaces.phoenix.PhoenixDomainConfigException;
import com.syratec.cc.rec.RecordingField;
import com.syratec.cc.ui.common.crmfieldtype.TypeSettings;
import com.syratec.cc.ui.model.PersonalInfoImpl;
import com.syratec.cc.vm.common.Selector;
import com.syratec.cc.vm.common.VMStatus;
import com.syratec.cc.vm.common.VoicemailField;
import com.syratec.db.DatabaseException;
import com.syratec.inf.SecureValue;
import com.syratec.inf.acct.interfaces.TenantFeature;
import com.syratec.inf.interfaces.MasterBackupDNISValue;
import com.syratec.inf.interfaces.PwdPolicy;
import com.syratec.inf.interfaces.PwdPolicyOutOfRangeValueException;
import com.syratec.inf.interfaces.RemoteBlockFile;
import com.syratec.inf.interfaces.RoleValue;
import com.syratec.inf.interfaces.UploadFile;
import com.syratec.ivr.scheduler.ScheduleEntry;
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
 * The signed-in administrator's session on the contact-centre server.
 */
public interface AdminSession {
    Collection<RoleValue> getRoles() throws RemoteException;

    DomainVM2EmailValue getDomainVM2EmailSettings() throws RemoteException;

    Collection<CallbackValue> getUserCallbacks(Long userId) throws RemoteException;

    /**
     * Takes the callback with both user ids. FinderException signals a failed lookup.
     */
    void moveCallback(CallbackValue callback, Long fromUserId, Long toUserId) throws RemoteException, FinderException;

    void removeCallback(CallbackValue callback, Long userId) throws RemoteException, RemoveException;

    /**
     * Lists recordings for an agent given as an Address, narrowed by a Selector over
     * RecordingField. The count variant takes a plain user id instead.
     */
    List<RecordingValue> getCallRecordings(Address agent, Selector<RecordingField> selector, boolean showUploaded) throws RemoteException, DatabaseException;

    long getCallRecordingsCount(long userId, boolean showUploaded) throws RemoteException, ObjectNotFoundException, DatabaseException;

    /** The client passes null for from; fromUserId names the voicemail's current owner. */
    void transferVoicemail(Long voicemailId, Address from, Long fromUserId, Address to) throws RemoteException, FinderException;

    void removeRecording(Long recordingId) throws RemoteException, RemoveException;

    RemoteBlockFile getRecording(Long recordingId) throws RemoteException, FinderException;

    /**
     * Count and list take the same recipient and status set. The list adds a Selector over
     * VoicemailField.
     */
    int getVoicemailCount(Address recipient, EnumSet<VMStatus> states) throws RemoteException, DatabaseException;

    List<VoicemailValue> getVoicemails(Address recipient, EnumSet<VMStatus> states, Selector<VoicemailField> selector) throws DatabaseException, RemoteException;

    /**
     * The upload names its user by name and returns an UploadFile, while the reset takes a numeric
     * id.
     */
    UploadFile uploadGreeting(String extension, String userName) throws RemoteException, FinderException;

    void resetGreeting(long userId) throws RemoteException, FinderException;

    /**
     * Declares FieldIsNotDefinedException besides the finder failure.
     */
    RemoteBlockFile getUserGreeting(String userName) throws FinderException, FieldIsNotDefinedException, RemoteException;

    /**
     * Fetching the policy can fail with PwdPolicyOutOfRangeValueException.
     */
    PwdPolicy getPasswordPolicy() throws RemoteException, PwdPolicyOutOfRangeValueException;

    /**
     * The password travels as a SecureValue.
     */
    boolean isPasswordBlacklisted(SecureValue password) throws RemoteException;

    CustomResourceValue getCustomResourceValue(String name) throws FinderException, RemoteException;

    CustomResourceValue createCustomResource(CustomResourceValue value) throws RemoteException, CreateException;

    /**
     * Declares FinderException and RemoveException even though it takes the ignoreAbsence flag.
     */
    void removeCustomResource(Long valueId, boolean ignoreAbsence) throws RemoteException, FinderException, RemoveException;

    /**
     * One of six methods, with getTenantFeatures, getPersonalInfo, getDomainTypeSettings,
     * isUnicodeAllowed and getIvrScripts, that declare no checked exception.
     */
    boolean canProcessText();

    String getUserSAMLFederationId(Long userId) throws RemoteException, FinderException;

    /**
     * Returns a boolean. Besides the finder failure, it declares
     * FederationIdAlreadyExistsException and PhoenixDomainConfigException.
     */
    boolean setUserSAMLFederationId(Long userId, String federationId) throws RemoteException, FinderException, FederationIdAlreadyExistsException, PhoenixDomainConfigException;

    Collection<MasterBackupDNISValue> getMasterBackupDNISes() throws RemoteException;

    UserLockoutStateValue getUserLockoutState(long userId) throws RemoteException;

    Set<TenantFeature> getTenantFeatures();

    boolean isVerintAgentLevelPackages() throws RemoteException;

    String getVerintScreenRecordingIdent(Long userId) throws RemoteException;

    /**
     * Package maps are keyed by Integer with a Boolean for each, per user here and per user
     * profile below. Both can fail with VerintPackagesException.
     */
    Map<Integer, Boolean> getVerintPackages(Long userId) throws RemoteException, VerintPackagesException;

    Map<Integer, Boolean> getUserProfileVerintPackages(Long userProfileId) throws RemoteException, VerintPackagesException;

    /**
     * Declares VerintDuplicateIdentifierException.
     */
    void setVerintScreenRecordingIdent(Long userId, String ident) throws VerintDuplicateIdentifierException, RemoteException;

    PersonalInfoImpl getPersonalInfo();

    TypeSettings getDomainTypeSettings();

    boolean isUnicodeAllowed();

    Collection<IvrScriptLightValue> getIvrScripts();

    /**
     * The result is either ok or failed with a message.
     */
    IvrScheduleValidationResult validateIvrScheduleEntries(Collection<ScheduleEntry> entries) throws RemoteException;
}
