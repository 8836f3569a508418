// Stand-in for the embedded browser component (not available here); its engine refuses every licence key.
package com.teamdev.jxbrowser.view.swing;

import com.teamdev.jxbrowser.browser.Browser;

import javax.swing.JLabel;

public final class BrowserView extends JLabel {

    private BrowserView() {
        super("Embedded browser stand-in");
    }

    public static BrowserView newInstance(Browser browser) {
        return new BrowserView();
    }
}
