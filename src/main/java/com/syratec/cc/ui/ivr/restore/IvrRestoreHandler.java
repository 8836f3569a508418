package com.syratec.cc.ui.ivr.restore;

/**
 * Performs the restore of an IVR; handed in by the caller.
 */
public interface IvrRestoreHandler {
}
