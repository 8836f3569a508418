package com.syratec.inf.interfaces;

import java.io.IOException;
import java.rmi.RemoteException;

/** A server-side upload: the bytes are written in blocks, then execute applies them. */
public interface UploadFile {
    void write(byte[] block, int length) throws IOException;

    void execute() throws RemoteException;
}
