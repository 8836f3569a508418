/*
 * Creates the controllers of the IVR dialogs. The auto-export controller is built from a script
 * dialog controller, through which it can reach the script model, the domain and the id.
 */
package com.syratec.cc.ui.ivr;

import com.syratec.cc.ui.ivr.autoexport.AutoExporter;
import com.syratec.cc.ui.ivr.backup.IvrBackupController;
import com.syratec.cc.ui.ivr.restore.IvrRestoreController;

import java.awt.Window;

import javax.swing.JFrame;

public interface IvrDialogControllerFactory {

    IVRScriptDialogController createScriptController(Window parent, IvrScriptValueHolder scriptValue);

    IvrBackupController createBackupController(JFrame parent, String ivrName);

    IvrRestoreController createRestoreController(JFrame parent, String backupFileName);

    AutoExporter<String> createAutoExportController(IVRScriptDialog.Controller scriptController);
}
