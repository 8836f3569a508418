package com.syratec.cc.ui.mfa;

import com.teamdev.jxbrowser.js.JsAccessible;

import javax.swing.SwingUtilities;

// The sign-in page calls window.AuthCallback.accessTokenReceived(token).
public class AuthCallback {

    private boolean success;
    private String accessToken;
    private Runnable successHandler;

    @JsAccessible
    public synchronized void accessTokenReceived(String accessToken) {
        this.accessToken = accessToken;
        this.success = true;
        if (successHandler != null) {
            SwingUtilities.invokeLater(successHandler);
        }
    }

    // Queued on the Swing thread even when success came first, so it runs once the modal dialog is shown.
    public synchronized void onSuccess(Runnable handler) {
        this.successHandler = handler;
        if (success) {
            SwingUtilities.invokeLater(handler);
        }
    }

    public synchronized boolean isSuccess() {
        return success;
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }
}
