// Stand-in for the embedded browser component (not available here); its engine refuses every licence key.
package com.teamdev.jxbrowser.engine;

import com.teamdev.jxbrowser.browser.Browser;

public interface Engine {

    static Engine newInstance(EngineOptions options) {
        throw new IllegalStateException("The licence key was refused: the embedded browser is a stand-in here");
    }

    Browser newBrowser();

    void close();
}
