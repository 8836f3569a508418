package com.syratec.inf.interfaces;

import java.io.IOException;

/** A server-side file read in blocks. */
public interface RemoteBlockFile {
    /** Up to maxLength bytes from offset; empty at the end of the file. */
    byte[] read(long offset, int maxLength) throws IOException;
}
