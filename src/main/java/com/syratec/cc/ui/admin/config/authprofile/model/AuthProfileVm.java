/*
 * Holds one authentication profile for the admin configuration UI, with its id, name, auth type,
 * notes and options. Its Lombok builder uses a hand-written build method that checks the required
 * fields and fills in defaults. Profiles sort by name.
 */
package com.syratec.cc.ui.admin.config.authprofile.model;

import com.syratec.inf.interfaces.NamedObject;

import lombok.Builder;
import lombok.Data;

import org.apache.commons.lang.Validate;

@Data
@Builder
public class AuthProfileVm implements NamedObject, Comparable<AuthProfileVm> {
    private Long id;
    private String name;
    private String authType;
    private String notes;
    private AuthOptsVm authOptsVm;

    @Override
    public int compareTo(AuthProfileVm o) {
        // Uses case-sensitive String order and throws if either name is null, which the builder
        // prevents but the @Data setters do not.
        return name.compareTo(o.name);
    }

    public static class AuthProfileVmBuilder {
        /**
         * Lombok keeps this build; a null name, authType or authOptsVm makes Validate throw
         * IllegalArgumentException, and an unset id becomes -1.
         */
        public AuthProfileVm build() {
            Validate.notNull(this.name, "name");
            Validate.notNull(this.authType, "authType");
            Validate.notNull(this.authOptsVm, "authOptsVm");
            if (this.id == null) {
                this.id = -1L;
            }
            if (this.notes == null) {
                this.notes = "";
            }
            return new AuthProfileVm(this.id, this.name, this.authType, this.notes, this.authOptsVm);
        }
    }
}
