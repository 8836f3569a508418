/*
 * Immutable CAV entry holding an id, a system id, a secure flag and its group.
 */
package com.syratec.cc.cav;

import com.syratec.cc.interfaces.CAVGroupValue;

import lombok.Value;

@Value
public class CAVValue {

    Long id;
    Long systemId;
    boolean secure;
    CAVGroupValue cavGroup;
}
