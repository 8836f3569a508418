package com.syratec.cc.ui.admin.crm.export;

/** Any failure of a TXT export. */
public class TXTException extends Exception {

    public TXTException(Exception cause) {
        super(cause);
    }
}
