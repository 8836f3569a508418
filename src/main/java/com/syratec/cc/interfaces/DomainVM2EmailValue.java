package com.syratec.cc.interfaces;

/**
 * The domain's voicemail-to-e-mail settings.
 */
@lombok.Value
public class DomainVM2EmailValue {
    boolean enabled;
}
