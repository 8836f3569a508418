// Stand-in for the embedded browser component (not available here); its engine refuses every licence key.
package com.teamdev.jxbrowser.browser;

import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.navigation.Navigation;

public interface Browser {

    <C> void set(Class<C> type, C callback);

    <E> void on(Class<E> eventType, Observer<E> observer);

    Navigation navigation();
}
