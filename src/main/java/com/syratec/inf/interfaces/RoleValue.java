/*
 * Immutable id and name of a role; Lombok supplies equality over both fields.
 */
package com.syratec.inf.interfaces;

@lombok.Value
public class RoleValue {
    Long id;
    String name;
}
