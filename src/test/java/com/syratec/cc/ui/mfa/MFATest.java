/*
 * Tests the MFA client against a local HTTPS webfinger endpoint started once for the whole class.
 * The server's key is made fresh with the JDK keytool and serves as both key and trust material.
 * Its socket factory is made the HttpsURLConnection default until stopServer puts the old one
 * back. Each request appends its user to a shared list, cleared before every test, so tests can
 * count lookups per user. MFA gets the endpoint URL Base64-encoded, ending in "resource=", which
 * is where the handler expects the user name.
 */
package com.syratec.cc.ui.mfa;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MFATest {

    private static final char[] PW = "changeit".toCharArray();
    /**
     * Filled on the server's handler thread and read on the test thread, which is why the handler
     * adds to it under a lock.
     */
    private static final List<String> requests = new ArrayList<>();
    private static HttpsServer server;
    private static SSLSocketFactory oldFactory;
    private static String url;

    // A local webfinger endpoint with a key made now: "gone" gets 404, "empty" an empty body.
    @BeforeAll
    static void startServer() throws Exception {
        Path dir = Files.createTempDirectory("mfa");
        Path ks = dir.resolve("ks.p12");
        // keytool from the running JDK writes a one-day RSA key for CN=localhost; the SAN entry
        // lets host name checks accept localhost.
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keyalg", "RSA", "-alias", "k", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-validity", "1", "-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", new String(PW))
                .inheritIO().start();
        assertEquals(0, p.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks.toFile())) {
            store.load(in, PW);
        }
        // The key is now held in memory, so the files can go; the keystore is deleted first
        // because a directory must be empty to be deleted.
        Files.delete(ks);
        Files.delete(dir);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PW);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/wf", ex -> {
            String user = ex.getRequestURI().getQuery().substring("resource=".length());
            synchronized (requests) {
                requests.add(user);
            }
            String body = user.equals("empty") ? ""
                    : "{\"idp\":\"" + (user.startsWith("vcc") ? "Vcc" : "okta") + "\",\"clientAppUrl\":\"https://app.test/" + user + "\"}";
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells the server that no body follows, as the "empty" case needs;
            // "gone" still sends its JSON body, just with status 404.
            ex.sendResponseHeaders(user.equals("gone") ? 404 : 200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        url = "https://localhost:" + server.getAddress().getPort() + "/wf?resource=";
    }

    @AfterAll
    static void stopServer() {
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
        server.stop(0);
    }

    @BeforeEach
    void clearRequests() {
        requests.clear();
    }

    private static MFA newMfa() {
        return new MFA(Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void lookupAsksOncePerUser() {
        MFA mfa = newMfa();
        assertTrue(mfa.isApplicable());
        assertTrue(mfa.isVccIdp("vcc.ann"));
        assertEquals("https://app.test/vcc.ann", mfa.getClientAppUrl("vcc.ann"));
        // isVccIdp and getClientAppUrl for the same user must share one request; asking about
        // another user adds exactly one more.
        assertEquals(List.of("vcc.ann"), requests);
        assertFalse(mfa.isVccIdp("bob@corp"));
        assertEquals(List.of("vcc.ann", "bob@corp"), requests);
    }

    @Test
    void lookupFailures() {
        MFA mfa = newMfa();
        assertThrows(IllegalArgumentException.class, () -> mfa.isVccIdp(""));
        assertTrue(mfa.isVccIdp("vcc.ann"));
        for (String user : List.of("gone", "empty")) {
            // Asked twice: a failed lookup must not leave the previous user's answer for this user.
            assertThrows(MfaException.class, () -> mfa.isVccIdp(user), user);
            assertThrows(MfaException.class, () -> mfa.isVccIdp(user), user);
        }
        assertFalse(new MFA(null).isApplicable());
    }

    @Test
    void signIn() {
        MFA mfa = newMfa();
        assertTrue(mfa.invoke("vcc.ann"));
        assertNull(mfa.getAccessToken("vcc.ann"));
        // The message checked matches the one the browser's Engine.newInstance throws, so a user
        // outside Vcc is expected to get as far as starting the embedded browser.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> mfa.invoke("bob"));
        assertTrue(e.getMessage().contains("licence key was refused"), e.getMessage());
    }
}
