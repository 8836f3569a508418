/*
 * Streams a file through one reused 64 KiB buffer, passing each filled part to UploadFile.write
 * together with its length.
 */
package com.syratec.cc.ui.common.mediaFile;

import com.syratec.inf.interfaces.UploadFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Sends a media file's bytes in blocks through the server's upload handle.
 */
public class MediaFileUIImpl implements MediaFileUI {
    private static final int BLOCK_SIZE = 64 * 1024;

    private final UploadFile uploadFile;

    public MediaFileUIImpl(UploadFile uploadFile) {
        this.uploadFile = uploadFile;
    }

    @Override
    public void upload(File file) throws IOException {
        try (InputStream in = Files.newInputStream(file.toPath())) {
            byte[] block = new byte[BLOCK_SIZE];
            int length;
            // Only the first length bytes of block are valid, and read returns -1 at the end; a
            // 100 KiB file might arrive as 65536 and then 36864 bytes.
            while ((length = in.read(block)) > 0) {
                uploadFile.write(block, length);
            }
        }
    }
}
