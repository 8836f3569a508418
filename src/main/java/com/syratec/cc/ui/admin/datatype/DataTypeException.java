package com.syratec.cc.ui.admin.datatype;

/** The requested digit counts are refused. */
public class DataTypeException extends Exception {

    public DataTypeException(String message) {
        super(message);
    }
}
