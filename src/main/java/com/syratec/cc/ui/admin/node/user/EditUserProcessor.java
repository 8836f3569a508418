/*
 * Declares the operations an edit-user dialog needs: saving and validating a user, and reading or
 * changing the data around that user, such as roles, callbacks, call recordings, voicemails,
 * greetings, password policy, custom resources, SAML federation ids, DNIS maps, lockout state,
 * tenant features and Verint settings. EditUserProcessorImpl supplies every method except save and
 * close by passing each call on to a CCAdministrator, so save and close come from its subclasses.
 */
package com.syratec.cc.ui.admin.node.user;

import com.syratec.cc.interfaces.Address;
import com.syratec.cc.interfaces.CallbackValue;
import com.syratec.cc.interfaces.CustomResourceValue;
import com.syratec.cc.interfaces.DomainVM2EmailValue;
import com.syratec.cc.interfaces.FederationIdAlreadyExistsException;
import com.syratec.cc.interfaces.FieldIsNotDefinedException;
import com.syratec.cc.interfaces.RecordingValue;
import com.syratec.cc.interfaces.UserLockoutStateValue;
import com.syratec.cc.interfaces.VerintPackagesException;
import com.syratec.cc.interfaces.VoicemailValue;
import com.syratec.cc.interfaces.phoenix.PhoenixDomainConfigException;
import com.syratec.cc.rec.RecordingField;
import com.syratec.cc.ui.admin.AdminObjectsCache;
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
import com.syratec.inf.interfaces.UserValue;
import com.syratec.verint.VerintDuplicateIdentifierException;

import java.io.File;
import java.io.IOException;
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

public interface EditUserProcessor {
    /**
     * EditUserProcessorImpl leaves this abstract; failures are reported as
     * EditUserDialog.SaveUserException.
     */
    void save(UserValue user) throws EditUserDialog.SaveUserException;

    void close();

    Collection<RoleValue> getRoles() throws Exception;

    DomainVM2EmailValue getDomainVM2EmailSettings() throws Exception;

    AdminObjectsCache getObjectsCache();

    Collection<CallbackValue> getCallbacks(Long userId) throws Exception;

    void moveCallback(CallbackValue callback, Long userIdFrom, Long userIdTo) throws Exception;

    void removeCallback(CallbackValue callback, Long userId) throws Exception;

    /**
     * In EditUserProcessorImpl the user id is wrapped in an agent Address before the query, while
     * the count method below passes the bare id.
     */
    List<RecordingValue> getCallRecordings(long userId, Selector<RecordingField> selector, boolean showUploaded) throws DatabaseException, IllegalArgumentException, RemoteException;

    long getCallRecordingsCount(long userId, boolean showUploaded) throws RemoteException, ObjectNotFoundException, DatabaseException;

    void moveVoicemail(Long voicemailId, Long fromUserId, Long userIdTo) throws Exception;

    void removeRecording(Long recording) throws Exception;

    RemoteBlockFile getRecording(Long recordingId) throws RemoteException, FinderException;

    /**
     * In EditUserProcessorImpl the first failed check throws, in this order: blank password,
     * password policy only when the password changed, e-mail, then voicemail CC addresses; nothing
     * is thrown when all pass.
     */
    void validate(EditUserDialog.UserProperties model) throws EditUserDialog.ValidationException;

    /**
     * EditUserProcessorImpl gets an upload handle, sends the file's bytes through it and only then
     * executes it, so a failed transfer never reaches the execute step.
     */
    void uploadGreeting(File file, String extension, String userName) throws RemoteException, FinderException, CreateException, Exception;

    void resetGreeting(long userId) throws RemoteException, IOException, FinderException;

    RemoteBlockFile getGreeting(String userName) throws FinderException, FieldIsNotDefinedException, RemoteException;

    PwdPolicy getPasswordPolicy() throws RemoteException, PwdPolicyOutOfRangeValueException;

    boolean isPasswordBlacklisted(SecureValue secureValue) throws RemoteException;

    List<VoicemailValue> getVoicemails(Address recipient, EnumSet<VMStatus> states, Selector<VoicemailField> selector) throws DatabaseException, RemoteException;

    int getVoicemailCount(Address address, EnumSet<VMStatus> statuses) throws RemoteException, DatabaseException;

    CustomResourceValue getCustomResourceValue(String name) throws FinderException, RemoteException;

    CustomResourceValue createCustomResource(CustomResourceValue cv) throws RemoteException, CreateException;

    void removeCustomResource(Long valueId, boolean ignoreAbsence) throws RemoteException, FinderException, RemoveException;

    boolean canProcessText();

    String getUserSAMLFederationId(Long userId) throws RemoteException, FinderException;

    boolean setUserSAMLFederationId(Long userId, String strSAMLFederationId) throws RemoteException, FinderException, FederationIdAlreadyExistsException, PhoenixDomainConfigException;

    /**
     * Through DnisesCache, this returns a read-only copy keyed by master DNIS id that holds only
     * entries with neither a campaign nor a user; it may start a background refresh and meanwhile
     * return the older contents.
     */
    Map<Long, MasterBackupDNISValue> getUnassignedDnises();

    Map<Long, MasterBackupDNISValue> getAllDnises();

    /**
     * Starts a background refresh unless one is already running, however recently the last one
     * finished; the new data reaches callers only on later get calls.
     */
    void requestDnisesRefresh();

    UserLockoutStateValue getUserLockoutState(long userId);

    Set<TenantFeature> getTenantFeatures();

    boolean isVerintAgentLevelPackages() throws RemoteException;

    String getVerintScreenRecordingIdent(Long userId) throws RemoteException;

    Map<Integer, Boolean> getVerintPackages(Long userId) throws RemoteException, VerintPackagesException;

    Map<Integer, Boolean> getUserProfileVerintPackages(Long userProfileId) throws RemoteException, VerintPackagesException;

    void setVerintScreenRecordingIdent(Long userId, String screenRecordingIdent) throws VerintDuplicateIdentifierException, RemoteException;
}
