/*
 * Tests EditUserProcessorImpl against an in-memory admin session. validate must refuse bad
 * passwords and e-mail addresses with the right ErrorSource, and each data call must reach the
 * session and read back what it holds. The tests seed the session directly and read back through
 * the processor.
 */
package com.syratec.cc.ui.admin.node.user;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syratec.cc.interfaces.Address;
import com.syratec.cc.interfaces.CallbackValue;
import com.syratec.cc.interfaces.CustomResourceValue;
import com.syratec.cc.interfaces.DomainVM2EmailValue;
import com.syratec.cc.interfaces.FederationIdAlreadyExistsException;
import com.syratec.cc.interfaces.FieldIsNotDefinedException;
import com.syratec.cc.interfaces.RecordingValue;
import com.syratec.cc.interfaces.UserLockoutStateValue;
import com.syratec.cc.interfaces.VoicemailValue;
import com.syratec.cc.server.InMemoryAdminSession;
import com.syratec.cc.ui.admin.CCAdministrator;
import com.syratec.cc.ui.admin.node.user.EditUserDialog.ValidationException;
import com.syratec.cc.ui.admin.node.user.EditUserDialog.ValidationException.ErrorSource;
import com.syratec.cc.vm.common.VMStatus;
import com.syratec.constants.client.admin.MessageConstants;
import com.syratec.inf.SecureValue;
import com.syratec.inf.acct.interfaces.TenantFeature;
import com.syratec.inf.interfaces.DNISValue;
import com.syratec.inf.interfaces.MasterBackupDNISValue;
import com.syratec.inf.interfaces.PwdPolicyEntry;
import com.syratec.inf.interfaces.RoleValue;
import com.syratec.inf.interfaces.UserValue;
import com.syratec.verint.VerintDuplicateIdentifierException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.ejb.FinderException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EditUserProcessorImplTest {
    private final InMemoryAdminSession server = new InMemoryAdminSession();
    /**
     * save and close are overridden to do nothing, so the processor can run without a dialog.
     */
    private final EditUserProcessorImpl processor = new EditUserProcessorImpl(new CCAdministrator(server)) {
        @Override
        public void save(UserValue user) {
        }

        @Override
        public void close() {
        }
    };

    /**
     * A user with a fixed name whose password, change flag, address and CC list each test chooses.
     * The fixed name lets a password that contains it break the user-name rule.
     */
    record Props(String pwd, boolean changed, String eMail, String cc) implements EditUserDialog.UserProperties {
        public SecureValue getPassword() {
            return new SecureValue(pwd);
        }

        public boolean isPasswordChanged() {
            return changed;
        }

        public String getName() {
            return "jsmith";
        }

        public String getEMail() {
            return eMail;
        }

        public String getVmCcEmail() {
            return cc;
        }
    }

    /**
     * Asserts that validate throws with the expected source, and returns the exception so the
     * caller can check its message.
     */
    private ValidationException refused(Props props, ErrorSource source) {
        ValidationException e = assertThrows(ValidationException.class, () -> processor.validate(props));
        assertEquals(source, e.getErrorSource());
        return e;
    }

    @Test
    void validateRefusesBadPasswordsAndAddresses() throws Exception {
        // A blank password is refused even when it is not flagged as changed.
        assertEquals(MessageConstants.MSG_PASSWORD_IS_EMPTY, refused(new Props(" ", false, "js@x.org", null), ErrorSource.INVALID_PASSWORD).getMessage());

        server.setPasswordPolicyValue(PwdPolicyEntry.MIN_LENGTH, 12);
        // With a minimum length of 12, the changed password "jsmith1" is refused with one message
        // that names every rule it breaks: length, upper case and the user name.
        String message = refused(new Props("jsmith1", true, "js@x.org", null), ErrorSource.INVALID_PASSWORD).getMessage();
        assertTrue(message.contains("12 characters") && message.contains("upper-case") && message.contains("user name"), message);
        // The same password passes when it is not flagged as changed, so the policy applies only
        // to changed passwords.
        processor.validate(new Props("jsmith1", false, "js@x.org", null));

        server.setPasswordPolicyValue(PwdPolicyEntry.MIN_LENGTH, 0);
        // A policy minimum of 0 does not go below 8: the six-character "Abcde1" is still refused.
        assertTrue(refused(new Props("Abcde1", true, "js@x.org", null), ErrorSource.INVALID_PASSWORD).getMessage().contains("at least 8 characters"));

        // An empty address is refused as blank, and an address without "@" is refused with the
        // address quoted.
        assertEquals(MessageConstants.MSG_USER_EMAIL_IS_BLANK, refused(new Props("Secret-1", false, "", null), ErrorSource.INVALID_EMAIL_TO).getMessage());
        assertTrue(refused(new Props("Secret-1", false, "js.x.org", null), ErrorSource.INVALID_EMAIL_TO).getMessage().contains("js.x.org"));
        // The CC list is split on ";", and the message names the bad entry in quotes.
        assertTrue(refused(new Props("Secret-1", false, "js@x.org", "a@x.org; bad;worse@"), ErrorSource.INVALID_EMAIL_CC).getMessage().contains("\"bad\""));
    }

    @Test
    void userDataReachesTheServer(@TempDir Path dir) throws Exception {
        // addUser gives ann id 1 and bob id 2, the ids that later calls use.
        server.addUser(1, "ann");
        server.addUser(2, "bob");
        RoleValue role = new RoleValue(3L, "agent");
        server.addRole(role);
        assertEquals(List.of(role), processor.getRoles());
        server.setDomainVM2EmailSettings(new DomainVM2EmailValue(true));
        assertEquals(new DomainVM2EmailValue(true), processor.getDomainVM2EmailSettings());

        CallbackValue callback = new CallbackValue(7L);
        server.addCallback(1L, callback);
        // Moving the callback takes it off user 1 and puts it on user 2.
        processor.moveCallback(callback, 1L, 2L);
        assertEquals(List.of(), processor.getCallbacks(1L));
        assertEquals(List.of(callback), processor.getCallbacks(2L));
        processor.removeCallback(callback, 2L);
        assertEquals(List.of(), processor.getCallbacks(2L));

        RecordingValue recording = new RecordingValue(4L, 1L, false);
        server.addRecording(recording, new byte[] {4});
        assertEquals(List.of(recording), processor.getCallRecordings(1L, null, false));
        // Asking for 9 bytes returns only the one byte stored.
        assertArrayEquals(new byte[] {4}, processor.getRecording(4L).read(0, 9));
        processor.removeRecording(4L);
        // Once removed, the recording is not counted.
        assertEquals(0, processor.getCallRecordingsCount(1L, true));

        Address bob = new Address(new Address.Agent(2L, true));
        EnumSet<VMStatus> states = EnumSet.of(VMStatus.NEW);
        server.addVoicemail(new VoicemailValue(5L, new Address(new Address.Agent(1L, true)), VMStatus.NEW));
        // Moving voicemail 5 from agent 1 to agent 2 rewrites its address to bob.
        processor.moveVoicemail(5L, 1L, 2L);
        assertEquals(List.of(new VoicemailValue(5L, bob, VMStatus.NEW)), processor.getVoicemails(bob, states, null));
        assertEquals(1, processor.getVoicemailCount(bob, states));

        byte[] bytes = new byte[100_000];
        // A fixed seed makes the 100,000 bytes the same on each run.
        new Random(1).nextBytes(bytes);
        Path file = Files.write(dir.resolve("greeting.wav"), bytes);
        processor.uploadGreeting(file.toFile(), "wav", "ann");
        // The greeting is uploaded by user name, and a read of one byte more than its length
        // returns exactly the uploaded bytes.
        assertArrayEquals(bytes, processor.getGreeting("ann").read(0, bytes.length + 1));
        // Resetting by id 1 clears ann's greeting, after which reading it throws.
        processor.resetGreeting(1L);
        assertThrows(FieldIsNotDefinedException.class, () -> processor.getGreeting("ann"));

        server.addBlacklistedPassword("secret");
        assertTrue(processor.isPasswordBlacklisted(new SecureValue("secret")));
        CustomResourceValue resource = processor.createCustomResource(new CustomResourceValue(null, "logo"));
        assertEquals(resource, processor.getCustomResourceValue("logo"));
        processor.removeCustomResource(resource.getId(), false);
        // After removal, looking up the resource by name throws FinderException.
        assertThrows(FinderException.class, () -> processor.getCustomResourceValue("logo"));

        // A federation id belongs to one user only: giving it to user 2 is refused, and user 2 is
        // left without one.
        assertTrue(processor.setUserSAMLFederationId(1L, "ann@idp"));
        assertThrows(FederationIdAlreadyExistsException.class, () -> processor.setUserSAMLFederationId(2L, "ann@idp"));
        assertNull(processor.getUserSAMLFederationId(2L));

        server.setLockoutState(1L, new UserLockoutStateValue(true));
        assertEquals(new UserLockoutStateValue(true), processor.getUserLockoutState(1L));
        server.addTenantFeature(TenantFeature.TEXT_PROCESSING);
        assertEquals(Set.of(TenantFeature.TEXT_PROCESSING), processor.getTenantFeatures());
        assertTrue(processor.canProcessText());
        assertFalse(processor.isVerintAgentLevelPackages());
        // Verint packages are stored separately per user and per user profile, and each reads back
        // its own map.
        server.setVerintPackages(1L, Map.of(1, true));
        server.setUserProfileVerintPackages(9L, Map.of(2, false));
        assertEquals(Map.of(1, true), processor.getVerintPackages(1L));
        assertEquals(Map.of(2, false), processor.getUserProfileVerintPackages(9L));
        processor.setVerintScreenRecordingIdent(1L, "v1");
        assertEquals("v1", processor.getVerintScreenRecordingIdent(1L));
        // A screen-recording identifier already held by user 1 is refused for user 2.
        assertThrows(VerintDuplicateIdentifierException.class, () -> processor.setVerintScreenRecordingIdent(2L, "v1"));

        MasterBackupDNISValue dnis = new MasterBackupDNISValue(8L, new DNISValue(80L), null, null);
        server.addDnis(dnis);
        Map<Long, MasterBackupDNISValue> dnises = processor.getAllDnises();
        // The DNIS entries arrive asynchronously, so this polls up to 50 times, 100 ms apart,
        // which is 5 seconds in all.
        for (int i = 0; i < 50 && dnises.isEmpty(); i++) {
            Thread.sleep(100);
            dnises = processor.getAllDnises();
        }
        assertEquals(Map.of(8L, dnis), dnises);
    }
}
