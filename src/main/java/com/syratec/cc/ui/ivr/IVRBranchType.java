package com.syratec.cc.ui.ivr;

/**
 * The kind of branch a new module hangs on.
 */
public enum IVRBranchType {
    NORMAL
}
