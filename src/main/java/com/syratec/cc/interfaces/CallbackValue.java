/*
 * Immutable callback reference that holds only its id.
 */
package com.syratec.cc.interfaces;

@lombok.Value
public class CallbackValue {
    Long id;
}
