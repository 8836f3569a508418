package com.syratec.cc.ui.ivr.backup;

import javax.swing.JFrame;

/**
 * Backs up the named IVR through its handler.
 */
@lombok.Getter
@lombok.AllArgsConstructor
public class IvrBackupController {
    private final JFrame parent;
    private final IvrBackupHandler handler;
    private final String ivrName;
}
