/*
 * Implements most of EditUserProcessor by passing each call to the CCAdministrator given to the
 * constructor, leaving save and close to subclasses. Two methods add steps of their own: validate
 * runs the dialog's field checks in a fixed order and throws on the first failure, and
 * uploadGreeting streams a file through an upload handle before executing it. DNIS lookups go
 * through the administrator's DnisesCache, so they can start a background refresh and return
 * whatever is cached at that moment. The password blacklist check goes through the administrator's
 * session rather than the administrator itself.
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
import com.syratec.cc.ui.admin.CCAdministrator;
import com.syratec.cc.ui.common.mediaFile.MediaFileUI;
import com.syratec.cc.ui.common.mediaFile.MediaFileUIImpl;
import com.syratec.cc.ui.common.pwdpolicy.PwdTranslator;
import com.syratec.cc.vm.common.Selector;
import com.syratec.cc.vm.common.VMStatus;
import com.syratec.cc.vm.common.VoicemailField;
import com.syratec.constants.client.admin.MessageConstants;
import com.syratec.db.DatabaseException;
import com.syratec.inf.SecureValue;
import com.syratec.inf.acct.interfaces.TenantFeature;
import com.syratec.inf.interfaces.MasterBackupDNISValue;
import com.syratec.inf.interfaces.PwdPolicy;
import com.syratec.inf.interfaces.PwdPolicyEntry;
import com.syratec.inf.interfaces.PwdPolicyOutOfRangeValueException;
import com.syratec.inf.interfaces.PwdVerificator;
import com.syratec.inf.interfaces.RemoteBlockFile;
import com.syratec.inf.interfaces.RoleValue;
import com.syratec.inf.interfaces.UploadFile;
import com.syratec.util.EmailUtils;
import com.syratec.util.Logger;
import com.syratec.util.NetUtils;
import com.syratec.util.StrUtils;
import com.syratec.verint.VerintDuplicateIdentifierException;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

import org.apache.commons.lang.StringUtils;

public abstract class EditUserProcessorImpl implements EditUserProcessor {
    private static final Logger LOG = new Logger(EditUserProcessorImpl.class);

    /**
     * The single collaborator; every delegating method reads it directly or through getAdmin, and
     * it is never reassigned.
     */
    private final CCAdministrator admin;

    protected EditUserProcessorImpl(CCAdministrator admin) {
        this.admin = admin;
    }

    /**
     * Gives subclasses the same administrator, for example to implement save and close.
     */
    protected CCAdministrator getAdmin() {
        return admin;
    }

    @Override
    public Collection<RoleValue> getRoles() throws Exception {
        return admin.getRoles();
    }

    @Override
    public AdminObjectsCache getObjectsCache() {
        return admin.getObjectsCache();
    }

    @Override
    public DomainVM2EmailValue getDomainVM2EmailSettings() throws Exception {
        return admin.getDomainVM2EmailSettings();
    }

    @Override
    public Collection<CallbackValue> getCallbacks(Long userId) throws Exception {
        return admin.getUserCallbacks(userId);
    }

    @Override
    public void moveCallback(CallbackValue callback, Long userIdFrom, Long userIdTo) throws Exception {
        admin.moveCallback(callback, userIdFrom, userIdTo);
    }

    /**
     * The throws clause is narrower than the interface's Exception, so callers holding this type
     * need to catch only these two.
     */
    @Override
    public void removeCallback(CallbackValue callback, Long userId) throws RemoteException, RemoveException {
        admin.removeCallback(callback, userId);
    }

    @Override
    public List<RecordingValue> getCallRecordings(long userId, Selector<RecordingField> selector, boolean showUploaded) throws RemoteException, DatabaseException {
        // The agent Address is built with its flag set to true, the same form moveVoicemail uses
        // for the target user.
        return admin.getCallRecordings(new Address(new Address.Agent(userId, true)), selector, showUploaded);
    }

    @Override
    public long getCallRecordingsCount(long userId, boolean showUploaded) throws RemoteException, ObjectNotFoundException, DatabaseException {
        // Unlike getCallRecordings, the user id is passed bare, without an Address wrapper.
        return admin.getCallRecordingsCount(userId, showUploaded);
    }

    @Override
    public void moveVoicemail(Long voicemailId, Long fromUserId, Long userIdTo) throws Exception {
        // Only the target is wrapped as an agent Address; the source stays a bare id, and null
        // fills the second argument.
        admin.transferVoicemail(voicemailId, null, fromUserId, new Address(new Address.Agent(userIdTo, true)));
    }

    @Override
    public void removeRecording(Long recording) throws Exception {
        admin.removeRecording(recording);
    }

    @Override
    public RemoteBlockFile getRecording(Long recordingId) throws RemoteException, FinderException {
        return admin.getRecording(recordingId);
    }

    @Override
    public int getVoicemailCount(Address address, EnumSet<VMStatus> states) throws RemoteException, DatabaseException {
        return getAdmin().getVoicemailCount(address, states);
    }

    @Override
    public List<VoicemailValue> getVoicemails(Address recipient, EnumSet<VMStatus> states, Selector<VoicemailField> selector) throws DatabaseException, RemoteException {
        return getAdmin().getVoicemails(recipient, states, selector);
    }

    @Override
    public void validate(EditUserDialog.UserProperties userProperties) throws EditUserDialog.ValidationException {
        // Runs on every call, changed password or not, so a blank password fails validation even
        // when the field was left untouched.
        if (StrUtils.isBlank(userProperties.getPassword().getValue())) {
            throw new EditUserDialog.ValidationException(MessageConstants.MSG_PASSWORD_IS_EMPTY, EditUserDialog.ValidationException.ErrorSource.INVALID_PASSWORD);
        }


        // The policy check is skipped for an unchanged password, so a password that fails the
        // current policy still passes as long as it is not edited.
        if (userProperties.isPasswordChanged()) {
            PwdPolicy passwordPolicy = null;
            // A remote or out-of-range failure is logged and not rethrown, so validation goes on
            // with default rules instead of failing.
            try {
                passwordPolicy = getPasswordPolicy();
            } catch (PwdPolicyOutOfRangeValueException | RemoteException e) {
                LOG.error("Error receiving of PwdPolicy - default PwdPolicy is used!", e);
            }
            // Covers both the caught failure and a null returned by the administrator; new
            // PwdPolicy() supplies the default rules.
            if (passwordPolicy == null) {
                passwordPolicy = new PwdPolicy();
            }

            // The user name is passed together with the password; a non-empty result means the
            // policy rejected it, and all returned entries are translated into one message tied to
            // the password field.
            Collection<PwdPolicyEntry> fails = PwdVerificator.verify(userProperties.getName(), userProperties.getPassword().getValue(), passwordPolicy);
            if (!fails.isEmpty()) {
                throw new EditUserDialog.ValidationException(PwdTranslator.translate(fails, passwordPolicy), EditUserDialog.ValidationException.ErrorSource.INVALID_PASSWORD);
            }
        }


        // Blank and malformed addresses are told apart: the first gives a fixed message, the
        // second a message formatted with the rejected address; both are reported as
        // INVALID_EMAIL_TO.
        if (StrUtils.isBlank(userProperties.getEMail())) {
            throw new EditUserDialog.ValidationException(MessageConstants.MSG_USER_EMAIL_IS_BLANK, EditUserDialog.ValidationException.ErrorSource.INVALID_EMAIL_TO);
        } else if (!NetUtils.isEMailValid(userProperties.getEMail())) {
            throw new EditUserDialog.ValidationException(MessageFormat.format(MessageConstants.MSG_NOT_VALID_USER_EMAIL, userProperties.getEMail()), EditUserDialog.ValidationException.ErrorSource.INVALID_EMAIL_TO);
        }

        String vmCcEmail = userProperties.getVmCcEmail();
        // The CC list is optional; when present it is split with the separator characters ",;" and
        // each part must pass NetUtils.isEMailValid, and the message names the first part
        // rejected.
        if (!StringUtils.isBlank(vmCcEmail)) {
            for (String email : EmailUtils.splitEmails(vmCcEmail, ",;")) {
                if (!NetUtils.isEMailValid(email)) {
                    throw new EditUserDialog.ValidationException(MessageFormat.format(MessageConstants.MSG_NOT_VALID_VM_CC_EMAIL, email), EditUserDialog.ValidationException.ErrorSource.INVALID_EMAIL_CC);
                }
            }
        }
    }

    @Override
    public void uploadGreeting(File file, String extension, String userName) throws RemoteException, FinderException, CreateException, Exception {
        // Order matters: the bytes go through MediaFileUIImpl before execute is called on the same
        // handle, and an exception from upload means execute is never reached.
        UploadFile uploadFile = admin.uploadGreeting(extension, userName);

        MediaFileUI uploader = new MediaFileUIImpl(uploadFile);

        uploader.upload(file);

        uploadFile.execute();
    }

    @Override
    public void resetGreeting(long userId) throws IOException, RemoteException, FinderException {
        admin.resetGreeting(userId);
    }

    @Override
    public RemoteBlockFile getGreeting(String userName) throws FinderException, FieldIsNotDefinedException, RemoteException {
        return admin.getUserGreeting(userName);
    }

    @Override
    public PwdPolicy getPasswordPolicy() throws RemoteException, PwdPolicyOutOfRangeValueException {
        return admin.getPasswordPolicy();
    }

    @Override
    public boolean isPasswordBlacklisted(SecureValue passwd) throws RemoteException {
        // Unlike the other methods, this goes through the administrator's session object.
        return admin.getSession().isPasswordBlacklisted(passwd);
    }

    @Override
    public CustomResourceValue getCustomResourceValue(String name) throws FinderException, RemoteException {
        return admin.getCustomResourceValue(name);
    }

    @Override
    public CustomResourceValue createCustomResource(CustomResourceValue cv) throws RemoteException, CreateException {
        return admin.createCustomResource(cv);
    }

    @Override
    public void removeCustomResource(Long valueId, boolean ignoreAbsence) throws RemoteException, FinderException, RemoveException {
        admin.removeCustomResource(valueId, ignoreAbsence);
    }

    @Override
    public boolean canProcessText() {
        return admin.canProcessText();
    }

    @Override
    public String getUserSAMLFederationId(Long userId) throws RemoteException, FinderException {
        return admin.getUserSAMLFederationId(userId);
    }

    @Override
    public boolean setUserSAMLFederationId(Long userId, String strSAMLFederationId) throws RemoteException, FinderException, FederationIdAlreadyExistsException, PhoenixDomainConfigException {
        return admin.setUserSAMLFederationId(userId, strSAMLFederationId);
    }

    @Override
    public Map<Long, MasterBackupDNISValue> getUnassignedDnises() {
        // Each DNIS getter may start a background refresh in DnisesCache and returns a read-only
        // copy of the current contents, which can be empty before the first refresh finishes.
        return admin.getDnisesCache().getUnassignedDnises();
    }

    @Override
    public Map<Long, MasterBackupDNISValue> getAllDnises() {
        return admin.getDnisesCache().getAllDnises();
    }

    @Override
    public void requestDnisesRefresh() {
        // Calls refreshDNISesValues, not refreshDnisesIfNeeded, so the age check is skipped; a
        // request made while a refresh runs is ignored.
        admin.getDnisesCache().refreshDNISesValues();
    }

    @Override
    public UserLockoutStateValue getUserLockoutState(long userId) {
        return admin.getUserLockoutState(userId);
    }

    @Override
    public Set<TenantFeature> getTenantFeatures() {
        return admin.getTenantFeatures();
    }

    @Override
    public boolean isVerintAgentLevelPackages() throws RemoteException {
        // The Verint methods from here to the end pass their arguments unchanged to the
        // administrator and add no handling of their own.
        return admin.isVerintAgentLevelPackages();
    }

    @Override
    public String getVerintScreenRecordingIdent(Long userId) throws RemoteException {
        return admin.getVerintScreenRecordingIdent(userId);
    }

    @Override
    public Map<Integer, Boolean> getVerintPackages(Long userId) throws RemoteException, VerintPackagesException {
        return admin.getVerintPackages(userId);
    }

    @Override
    public Map<Integer, Boolean> getUserProfileVerintPackages(Long userProfileId) throws RemoteException, VerintPackagesException {
        return admin.getUserProfileVerintPackages(userProfileId);
    }

    @Override
    public void setVerintScreenRecordingIdent(Long userId, String screenRecordingIdent) throws VerintDuplicateIdentifierException, RemoteException {
        admin.setVerintScreenRecordingIdent(userId, screenRecordingIdent);
    }

}
