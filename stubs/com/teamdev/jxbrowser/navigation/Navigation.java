// Stand-in for the embedded browser component (not available here); its engine refuses every licence key.
package com.teamdev.jxbrowser.navigation;

public interface Navigation {

    void loadUrl(String url);
}
