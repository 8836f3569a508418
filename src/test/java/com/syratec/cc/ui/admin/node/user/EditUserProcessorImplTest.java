package com.syratec.cc.ui.admin.node.user;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syratec.cc.interfaces.CallbackValue;
import com.syratec.cc.interfaces.FederationIdAlreadyExistsException;
import com.syratec.cc.server.InMemoryAdminSession;
import com.syratec.cc.ui.admin.CCAdministrator;
import com.syratec.cc.ui.admin.node.user.EditUserDialog.ValidationException;
import com.syratec.cc.ui.admin.node.user.EditUserDialog.ValidationException.ErrorSource;
import com.syratec.constants.client.admin.MessageConstants;
import com.syratec.inf.SecureValue;
import com.syratec.inf.interfaces.PwdPolicyEntry;
import com.syratec.inf.interfaces.UserValue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EditUserProcessorImplTest {
    private final InMemoryAdminSession server = new InMemoryAdminSession();
    private final EditUserProcessorImpl processor = new EditUserProcessorImpl(new CCAdministrator(server)) {
        @Override
        public void save(UserValue user) {
        }

        @Override
        public void close() {
        }
    };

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

    private ValidationException refused(Props props, ErrorSource source) {
        ValidationException e = assertThrows(ValidationException.class, () -> processor.validate(props));
        assertEquals(source, e.getErrorSource());
        return e;
    }

    @Test
    void validateRefusesBadPasswordsAndAddresses() throws Exception {
        assertEquals(MessageConstants.MSG_PASSWORD_IS_EMPTY, refused(new Props(" ", false, "js@x.org", null), ErrorSource.INVALID_PASSWORD).getMessage());

        server.setPasswordPolicyValue(PwdPolicyEntry.MIN_LENGTH, 12);
        String message = refused(new Props("jsmith1", true, "js@x.org", null), ErrorSource.INVALID_PASSWORD).getMessage();
        assertTrue(message.contains("12 characters") && message.contains("upper-case") && message.contains("user name"), message);
        processor.validate(new Props("jsmith1", false, "js@x.org", null));

        server.setPasswordPolicyValue(PwdPolicyEntry.MIN_LENGTH, 0);
        assertTrue(refused(new Props("Abcde1", true, "js@x.org", null), ErrorSource.INVALID_PASSWORD).getMessage().contains("at least 8 characters"));

        assertEquals(MessageConstants.MSG_USER_EMAIL_IS_BLANK, refused(new Props("Secret-1", false, "", null), ErrorSource.INVALID_EMAIL_TO).getMessage());
        assertTrue(refused(new Props("Secret-1", false, "js.x.org", null), ErrorSource.INVALID_EMAIL_TO).getMessage().contains("js.x.org"));
        assertTrue(refused(new Props("Secret-1", false, "js@x.org", "a@x.org; bad;worse@"), ErrorSource.INVALID_EMAIL_CC).getMessage().contains("\"bad\""));
    }

    @Test
    void userDataReachesTheServer(@TempDir Path dir) throws Exception {
        server.addUser(1, "ann");
        server.addUser(2, "bob");
        CallbackValue callback = new CallbackValue(7L);
        server.addCallback(1L, callback);
        processor.moveCallback(callback, 1L, 2L);
        assertEquals(List.of(), processor.getCallbacks(1L));
        assertEquals(List.of(callback), processor.getCallbacks(2L));

        byte[] bytes = new byte[100_000];
        new Random(1).nextBytes(bytes);
        Path file = Files.write(dir.resolve("greeting.wav"), bytes);
        processor.uploadGreeting(file.toFile(), "wav", "ann");
        assertArrayEquals(bytes, processor.getGreeting("ann").read(0, bytes.length + 1));

        assertTrue(processor.setUserSAMLFederationId(1L, "ann@idp"));
        assertThrows(FederationIdAlreadyExistsException.class, () -> processor.setUserSAMLFederationId(2L, "ann@idp"));
        assertNull(processor.getUserSAMLFederationId(2L));
    }
}
