/*
 * Ownership and permission record for one IVR script: the script id, the user holding it, the
 * owning state and the granted permissions. The name always mirrors the id as a string because
 * setId sets both. A permission check passes either when all required permissions are held
 * directly or when each required one is implied by some held permission.
 */
package com.syratec.cc.ui.ivr;

import com.syratec.inf.interfaces.NamedIdObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public final class IvrScriptOwnershipValue implements NamedIdObject<Long> {
    private Long scriptId;
    private String objectName;
    private Long userId;
    private String userName;
    /**
     * The no-argument constructor leaves the script owned by nobody, with no permissions and a
     * null id.
     */
    private OwningState owningState = OwningState.NOBODY;
    private Set<IvrScriptPermission> permissions = EnumSet.noneOf(IvrScriptPermission.class);

    public IvrScriptOwnershipValue() {
    }

    public IvrScriptOwnershipValue(Long scriptId, Long userId, String userName,
                                   OwningState owningState,
                                   Collection<IvrScriptPermission> permissions) {
        this.setId(scriptId);
        this.userId = userId;
        this.userName = userName;
        this.owningState = owningState;
        // The collection must not be null; an empty one gives no permissions.
        this.setPermissions(permissions);
    }

    public IvrScriptOwnershipValue(final IvrScriptOwnershipValue otherValue) {
        this.setId(otherValue.scriptId);
        this.userId = otherValue.userId;
        this.userName = otherValue.userName;
        this.objectName = otherValue.objectName;
        this.owningState = otherValue.owningState;
        // The permission set is shared with the other value rather than copied; setPermissions on
        // either one replaces only its own set.
        this.permissions = otherValue.permissions;
    }

    /**
     * Example: setId(5L) sets the name to "5", and setId(null) sets it to "null".
     */
    public void setId(Long id) {
        this.scriptId = id;
        this.objectName = String.valueOf(id);
    }

    public Long getId() {
        return this.scriptId;
    }

    public String getName() {
        return this.objectName;
    }

    public void setOwningState(OwningState owningState) {
        this.owningState = owningState;
    }

    public OwningState getOwningState() {
        return this.owningState;
    }

    /**
     * Replaces rather than merges: the previous permissions are discarded and the given ones
     * copied into a fresh EnumSet, dropping duplicates.
     */
    public void setPermissions(Collection<IvrScriptPermission> permissions) {
        this.permissions = EnumSet.noneOf(IvrScriptPermission.class);
        this.permissions.addAll(permissions);
    }

    public Set<IvrScriptPermission> getPermissions() {
        // Returns a copy, so callers cannot change the held permissions through it.
        return EnumSet.copyOf(this.permissions);
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * With no arguments the required list is empty and containsAll returns true, so
     * hasPermissions() is true. Example: held {A}, required {A, B}: containsAll fails, and the
     * check then passes only if A or another held permission implies A and also implies B.
     */
    public boolean hasPermissions(IvrScriptPermission ... permissions) {
        List<IvrScriptPermission> requiredPermissions = Arrays.asList(permissions);
        return this.permissions.containsAll(requiredPermissions) || this.allPermissionsImplied(requiredPermissions);
    }

    private boolean allPermissionsImplied(Iterable<IvrScriptPermission> requiredPermissions) {
        for (IvrScriptPermission requiredPermission : requiredPermissions) {
            if (!this.isImplied(requiredPermission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * With no held permissions this returns false, so hasPermissions with any argument fails.
     */
    private boolean isImplied(IvrScriptPermission requiredPermission) {
        for (IvrScriptPermission existingPermission : this.permissions) {
            if (existingPermission.implies(requiredPermission)) {
                return true;
            }
        }

        return false;
    }

    public enum OwningState {
        NOBODY,
        OWNER
    }
}
