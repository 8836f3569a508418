package com.syratec.cc.ui.ivr;

/**
 * The script graph editor; its package names the user preferences node of auto-exported scripts.
 */
public class IVRScriptEditor {
}
