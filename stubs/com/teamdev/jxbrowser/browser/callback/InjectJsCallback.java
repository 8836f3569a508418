// Stand-in for the embedded browser component (not available here); its engine refuses every licence key.
package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.frame.Frame;

public interface InjectJsCallback {

    Response on(Params params);

    interface Params {
        Frame frame();
    }

    final class Response {

        private static final Response PROCEED = new Response();

        private Response() {
        }

        public static Response proceed() {
            return PROCEED;
        }
    }
}
