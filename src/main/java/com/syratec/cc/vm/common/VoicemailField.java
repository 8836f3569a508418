package com.syratec.cc.vm.common;

/** The voicemail fields a selector is typed by. */
public enum VoicemailField {
}
