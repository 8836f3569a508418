/*
 * Enumerates statuses; NEW is the only constant.
 */
package com.syratec.cc.vm.common;

public enum VMStatus {
    NEW
}
