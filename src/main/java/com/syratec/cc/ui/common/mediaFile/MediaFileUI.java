/*
 * Uploads one local file; failures surface as IOException.
 */
package com.syratec.cc.ui.common.mediaFile;

import java.io.File;
import java.io.IOException;

public interface MediaFileUI {
    void upload(File file) throws IOException;
}
