package com.syratec.cc.ui.ivr.backup;

/**
 * Performs the backup of an IVR; handed in by the caller.
 */
public interface IvrBackupHandler {
}
