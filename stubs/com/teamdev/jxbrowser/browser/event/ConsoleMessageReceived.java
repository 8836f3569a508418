// Stand-in for the embedded browser component (not available here); its engine refuses every licence key.
package com.teamdev.jxbrowser.browser.event;

import com.teamdev.jxbrowser.js.ConsoleMessage;

public interface ConsoleMessageReceived {

    ConsoleMessage consoleMessage();
}
