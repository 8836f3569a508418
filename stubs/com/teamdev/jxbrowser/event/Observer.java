// Stand-in for the embedded browser component (not available here); its engine refuses every licence key.
package com.teamdev.jxbrowser.event;

public interface Observer<E> {

    void on(E event);
}
