/*
 * Immutable voicemail record; @With gives copies differing in one field, such as withStatus.
 */
package com.syratec.cc.interfaces;

import com.syratec.cc.vm.common.VMStatus;

@lombok.Value
@lombok.With
public class VoicemailValue {
    Long id;
    Address recipient;
    VMStatus status;
}
