/*
 * Performs one HTTPS GET against the Webfinger URL for a username and parses the JSON body into a
 * WebfingerResponse with the shared Gson.
 */
package com.syratec.cc.ui.mfa;

import com.syratec.util.Logger;
import com.syratec.util.StrUtils;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import javax.net.ssl.HttpsURLConnection;

import lombok.AllArgsConstructor;

@AllArgsConstructor
class WebfingerRequest {

	private static final Logger LOG = new Logger(WebfingerRequest.class);

	private final String webfingerUrl;

	HttpsURLConnection newConnection(String username) throws IOException {
		// The URL-encoded username is appended straight to the configured URL. For example, a base
		// ending in "user=" and the name "a b" give "user=a+b". The cast requires an https URL.
		URL url = new URL(webfingerUrl + URLEncoder.encode(username, StandardCharsets.UTF_8.name()));
		return (HttpsURLConnection) url.openConnection();
	}

	public Optional<WebfingerResponse> execute(String username) {
		LOG.entering("execute", new Object[]{webfingerUrl, username});
		HttpsURLConnection conn = null;
		try {
			conn = newConnection(username);
			int responseCode = conn.getResponseCode();
			// Any status other than 200 logs the error body and throws.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				MFA.logErrorStreamIfAny(conn.getErrorStream());
				throw new MfaException("Failed to get response for " + conn.getURL());
			}
			try (Reader reader = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
				String jsonStr = CharStreams.toString(reader);
				if (LOG.isTraceEnabled()) {
					LOG.trace("webfinger response: \n" + StrUtils.crop(jsonStr, 2048, "..."));
				}
				// Gson returns null for an empty body, which becomes an empty Optional.
				Optional<WebfingerResponse> wr = Optional.ofNullable(MFA.GSON.fromJson(jsonStr, WebfingerResponse.class));
				LOG.debug("Webfinger response: " + wr);
				return wr;
			}
		} catch (IOException e) {
			// I/O failures surface as MfaException, and the finally block disconnects the
			// connection in every case.
			throw new MfaException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
