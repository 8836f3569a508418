package com.syratec.cc.rec;

/** The recording fields a selector is typed by. */
public enum RecordingField {
}
