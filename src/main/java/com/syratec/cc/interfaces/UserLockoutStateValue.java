/*
 * Immutable holder of one flag, locked, read through the generated isLocked.
 */
package com.syratec.cc.interfaces;

@lombok.Value
public class UserLockoutStateValue {
    boolean locked;
}
