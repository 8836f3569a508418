/*
 * Checks that AdminInfo.createFrom, given an administrator over an in-memory session, gathers the
 * session's personal info, type settings and Unicode flag into an AdminInfo equal to one built
 * directly.
 */
package com.syratec.cc.ui.admin.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syratec.cc.server.InMemoryAdminSession;
import com.syratec.cc.ui.admin.CCAdministrator;
import com.syratec.cc.ui.common.crmfieldtype.TypeSettings;
import com.syratec.cc.ui.model.PersonalInfoImpl;

import java.text.NumberFormat;

import org.junit.jupiter.api.Test;

class AdminInfoTest {

    @Test
    void carriesWhatTheServerHolds() {
        InMemoryAdminSession session = new InMemoryAdminSession();
        TypeSettings settings = new TypeSettings(NumberFormat.getIntegerInstance());
        session.setPersonalInfo(new PersonalInfoImpl(7, 42L, "ann"));
        session.setDomainTypeSettings(settings);
        session.setUnicodeAllowed(true);
        // The expected values 7, the settings, 42L, "ann" and true follow AdminInfo's constructor
        // order.
        assertEquals(new AdminInfo(7, settings, 42L, "ann", true), AdminInfo.createFrom(new CCAdministrator(session)));
    }
}
