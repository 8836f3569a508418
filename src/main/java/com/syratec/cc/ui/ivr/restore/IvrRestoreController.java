package com.syratec.cc.ui.ivr.restore;

import javax.swing.JFrame;

/**
 * Restores an IVR from the named backup file through its handler.
 */
@lombok.Getter
@lombok.AllArgsConstructor
public class IvrRestoreController {
    private final JFrame parent;
    private final IvrRestoreHandler handler;
    private final String backupFileName;
}
