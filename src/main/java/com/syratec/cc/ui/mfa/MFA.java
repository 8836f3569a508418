/*
 * Decides for a user whether multi-factor sign-in is needed and, if so, obtains an access token
 * through an embedded browser. The Base64-encoded Webfinger URL is queried per username through
 * WebfingerRequest, and the reply is cached with that username. A VCC identity provider means no
 * browser step. Otherwise invoke shows the provider's client app in a modal JxBrowser dialog,
 * whose page reports back through an injected AuthCallback. The token is cached until the username
 * changes or reset is called.
 */
package com.syratec.cc.ui.mfa;

import com.syratec.cc.ui.Utils;
import com.syratec.util.Base64;
import com.syratec.util.Logger;
import com.syratec.util.StrUtils;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.InjectJsCallback;
import com.teamdev.jxbrowser.browser.event.ConsoleMessageReceived;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.js.ConsoleMessage;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.awt.Dimension;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.Scanner;
import java.util.function.Function;

import javax.swing.JDialog;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;

import org.apache.commons.lang.StringUtils;

/**
 * The package-level constructor lets the request factory be replaced, while the public one uses
 * WebfingerRequest.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class MFA implements MfaFlow {

	private static final Logger LOG = new Logger(MFA.class);
	private static final Dimension DEFAULT_BROWSER_SIZE = new Dimension(500, 750);
	private static final String JXBROWSER_LICENSE_KEY =
			"YOUR_JXBROWSER_LICENSE_KEY";

	/**
	 * WebfingerRequest uses GSON too. The callback name is the window property under which the
	 * page sees the AuthCallback.
	 */
	static final Gson GSON = new Gson();
	static final String JS_AUTH_CALLBACK_NAME = "AuthCallback";

	private final String webfingerUrl;
	private final Function<String, WebfingerRequest> webfingerRequestFactory;

	private String username;
	private WebfingerResponse webfingerResponse;
	private String accessToken;

	public MFA(String webfingerUrl) {
		// A null argument stays null, which then makes isApplicable false.
		this.webfingerUrl = decodeBase64(webfingerUrl);
		this.webfingerRequestFactory = WebfingerRequest::new;
		LOG.debug(f("webfinger URL: %s", this.webfingerUrl));
	}

	public WebfingerResponse getWebfingerResponse(String username) {
		if (Strings.isNullOrEmpty(username)) {
			throw new IllegalArgumentException("Username should be specified");
		}
		// A new fetch happens when the username changes or nothing is cached, and the token is
		// cleared because it belonged to the previous user. An empty reply throws MfaException.
		if (!Objects.equals(this.username, username) || webfingerResponse == null) {
			WebfingerRequest webfingerRequest = webfingerRequestFactory.apply(webfingerUrl);
			webfingerResponse = webfingerRequest.execute(username)
					.orElseThrow(() -> new MfaException(f("Empty Webfinger response for %s and user %s", webfingerUrl, username)));
			this.username = username;
			this.accessToken = null;
		}
		return webfingerResponse;
	}

	public boolean isVccIdp(String username) {
		return getWebfingerResponse(username).isVccIdp();
	}

	public String getClientAppUrl(String username) {
		return getWebfingerResponse(username).getClientAppUrl();
	}

	/**
	 * The cached reply is kept, but clearing the username makes the next lookup for any name fetch
	 * again.
	 */
	public void reset() {
		this.username = null;
		this.accessToken = null;
	}

	public boolean invoke(String username) throws MfaException {
		LOG.entering("invoke", new Object[]{username});
		try {
			// A VCC provider succeeds at once and stores no token. Otherwise success means the
			// browser flow produced a non-null token.
			if (isVccIdp(username)) {
				LOG.info("*** MFA NOT REQUIRED ***");
				return true;
			} else {
				accessToken = doGetAccessToken(username);
				LOG.info(accessToken != null ? "*** MFA SUCCESS ***" : "*** MFA FAIL ***");
				return accessToken != null;
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new MfaException(e);
		} catch (InvocationTargetException e) {
			throw new MfaException(e);
		}
	}

	public String getAccessToken(String username) {
		// Returns the token only for the cached username and a non-VCC provider. A different name
		// yields null with no Webfinger request, because the equality check short-circuits.
		return Objects.equals(this.username, username) && !isVccIdp(username) ? accessToken : null;
	}

	String doGetAccessToken(String username) throws InvocationTargetException, InterruptedException {
		LOG.entering("getAccessToken", new Object[]{username});
		// Reuses a token already obtained for the same user, so a repeated invoke skips the
		// browser.
		if (Objects.equals(this.username, username) && this.accessToken != null) {
			return accessToken;
		}
		this.accessToken = JxBrowserView.getAccessToken(getClientAppUrl(username));
		return this.accessToken;
	}

    public boolean isApplicable() {
        return !StringUtils.isBlank(webfingerUrl);
    }

	static void logErrorStreamIfAny(InputStream errorStream) {
		if (errorStream != null) {
			// The \A delimiter makes next return the whole stream, which is cropped to 2048
			// characters for the log.
			try (Scanner scanner = new Scanner(errorStream, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
				if (scanner.hasNext()) {
					LOG.debug(f("error response:\n%s", StrUtils.crop(scanner.next(), 2048, ". . . . .")));
				}
			}
		}
	}

	private static String decodeBase64(String s) {
		return s != null ? new String(Base64.decode(s), StandardCharsets.UTF_8) : null;
	}

	private static String f(String fmt, Object... args) {
		return String.format(fmt, args);
	}

	static class JxBrowserView {

		private JxBrowserView() {
		}

		static String getAccessToken(String clientAppUrl) throws InvocationTargetException, InterruptedException {
			final AuthCallback authCallback = new AuthCallback();
			EngineOptions.Builder engineOptiopnsBuilder = EngineOptions.newBuilder(RenderingMode.HARDWARE_ACCELERATED).licenseKey(JXBROWSER_LICENSE_KEY);
			Engine engine = null;
			try {
				engine = Engine.newInstance(engineOptiopnsBuilder.build());
				Browser browser = engine.newBrowser();
				// Puts the AuthCallback on each frame's window before the page scripts run, so the
				// page can reach it as window.AuthCallback.
				browser.set(InjectJsCallback.class, params -> {
					JsObject window = (JsObject) params.frame().executeJavaScript("window");
					window.putProperty(JS_AUTH_CALLBACK_NAME, authCallback);
					return InjectJsCallback.Response.proceed();
				});
				browser.on(ConsoleMessageReceived.class, event -> {
					ConsoleMessage consoleMessage = event.consoleMessage();
					LOG.debug(f("%s: %s", consoleMessage.level(), consoleMessage.message()));
				});
				LOG.debug(f("Loading MFA initiatiation flow in browser: %s", clientAppUrl));
				browser.navigation().loadUrl(clientAppUrl);
				LOG.debug("Going to show BrowserView");
				// Blocks until the modal dialog closes, whether the user closes it or the success
				// callback disposes it.
				Utils.swingInvokeAndWait(() -> showBrowserView(browser, authCallback));
			} finally {
				if (engine != null) {
					Engine engineToClose = engine;
					// The engine is closed on its own thread, so this method returns without
					// waiting for shutdown.
					new Thread(engineToClose::close).start();
				}
			}
			// A dialog closed without success yields null, which invoke reports as failure.
			return authCallback.isSuccess() ? authCallback.getAccessToken() : null;
		}

		static void showBrowserView(Browser browser, AuthCallback authCallback) {
			LOG.debug("Creating BrowserView");
			BrowserView view = BrowserView.newInstance(browser);
			LOG.debug("BrowserView created");
			JDialog dlg = new JDialog();
			dlg.setModal(true);
			dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dlg.add(view);
			dlg.setSize(DEFAULT_BROWSER_SIZE);
			dlg.setLocationRelativeTo(null);
			// This is registered before setVisible because showing a modal dialog blocks this
			// thread until the dialog is disposed.
			authCallback.onSuccess(dlg::dispose);
			LOG.debug("BrowserView shown");
			dlg.setVisible(true);
		}
	}
}
