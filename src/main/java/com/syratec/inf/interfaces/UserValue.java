/*
 * Immutable id and name of a user, with Lombok value equality over both.
 */
package com.syratec.inf.interfaces;

@lombok.Value
public class UserValue {
    Long id;
    String name;
}
