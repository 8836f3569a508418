/*
 * Runs the administrator client against an in-memory AdminSession. It first fills the session with
 * personal info, US number formatting and the unicode flag, and only then wraps it in a
 * CCAdministrator and reads the identity back through AdminInfo. It then puts two e-mail addresses
 * through the user editor's validation and prints either "valid" or the exception's message and
 * error source. Last, it prints two file-name previews from a recordings delivery model: one
 * before and one after a literal is added.
 */
package com.syratec.cc.example;

import com.syratec.cc.server.InMemoryAdminSession;
import com.syratec.cc.ui.admin.CCAdministrator;
import com.syratec.cc.ui.admin.config.AdminInfo;
import com.syratec.cc.ui.admin.config.export.advancedrecordings.delivery.RecordingsDeliveryDialogModel;
import com.syratec.cc.ui.admin.node.user.EditUserDialog;
import com.syratec.cc.ui.admin.node.user.EditUserProcessorImpl;
import com.syratec.cc.ui.common.crmfieldtype.TypeSettings;
import com.syratec.cc.ui.model.PersonalInfoImpl;
import com.syratec.inf.SecureValue;
import com.syratec.inf.interfaces.UserValue;
import com.syratec.inf.recording.export.interfaces.Literal;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.Locale;

/**
 * A short run of the library: a CCAdministrator over the in-memory server stand-in, then a few jobs on its data.
 */
public class AdminExample {

    public static void main(String[] args) throws Exception {
        InMemoryAdminSession server = new InMemoryAdminSession();
        server.setPersonalInfo(new PersonalInfoImpl(7L, 42L, "alice"));
        server.setDomainTypeSettings(new TypeSettings(NumberFormat.getInstance(Locale.US)));
        server.setUnicodeAllowed(true);
        CCAdministrator admin = new CCAdministrator(server);

        AdminInfo info = AdminInfo.createFrom(admin);
        System.out.println("Signed in: " + info.getUserName() + " (user " + info.getUserId()
                + ", domain " + info.getDomainId() + ", unicode " + info.isUnicodeAllowed() + ")");

        // An anonymous subclass lets validate run without storing anything: save refuses with
        // UnsupportedOperationException and close holds nothing to release.
        EditUserProcessorImpl users = new EditUserProcessorImpl(admin) {
            @Override
            public void save(UserValue user) {
                throw new UnsupportedOperationException("the example saves nothing");
            }

            @Override
            public void close() {
                // nothing to release
            }
        };
        // The second address has no '@' sign. Each pass prints exactly one line, from either the
        // success branch or the ValidationException branch.
        for (String email : new String[] {"bob@example.org", "bob(at)example"}) {
            try {
                // Besides the given name and e-mail, the properties from user() report a changed
                // password and a null voicemail copy address.
                users.validate(user("bob", email));
                System.out.println("User e-mail " + email + ": valid");
            } catch (EditUserDialog.ValidationException e) {
                System.out.println("User e-mail " + email + ": " + e.getMessage() + " [" + e.getErrorSource() + "]");
            }
        }

        // Built from an empty list, so the first preview shows what the model yields before
        // anything is added.
        RecordingsDeliveryDialogModel delivery = new RecordingsDeliveryDialogModel(Collections.emptyList());
        System.out.println("Default file name: " + delivery.getPreview(80));
        // Inserts the literal at index 0. The next preview passes 30, which the printed label
        // calls the cut length.
        delivery.add(new Literal("site-A "), 0);
        System.out.println("After adding a literal, cut to 30: " + delivery.getPreview(30));
    }

    /**
     * Fixed UserProperties: the given name and e-mail, a password reported as changed, and null
     * for the voicemail copy e-mail.
     */
    private static EditUserDialog.UserProperties user(String name, String email) {
        return new EditUserDialog.UserProperties() {
            @Override
            public SecureValue getPassword() {
                return new SecureValue("Secret-123");
            }

            @Override
            public boolean isPasswordChanged() {
                return true;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getEMail() {
                return email;
            }

            @Override
            public String getVmCcEmail() {
                return null;
            }
        };
    }
}
