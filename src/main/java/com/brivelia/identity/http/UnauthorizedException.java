/*
 * Turns an HTTP 401 reply into a checked exception. The constructor builds the message from the
 * server URL and the raw WWW-Authenticate header strings. It then converts the parsed OkHttp
 * challenges into AuthenticateHeader snapshots, which callers read through the getters. The raw
 * headers feed only the message and the challenges feed only the header list, so the two lists are
 * never checked against each other.
 */
package com.brivelia.identity.http;

import com.brivelia.identity.impl.log.TraceAttributes;

import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Challenge;
import okhttp3.HttpUrl;

/**
 * This exception is triggered after an HTTP 401 response. It wraps the WWW-Authenticate header data
 * for this response, so it can be used to get information about the authentication method configured
 * in the server.
 *
 * @hide
 */
public class UnauthorizedException extends Exception {

    public UnauthorizedException(HttpUrl serverUrl, List<String> wwwAuthenticateHeaders,
                                 List<Challenge> challenges) {
        super(buildMessage(serverUrl, wwwAuthenticateHeaders));
        // Stored as a java.net.URL converted from OkHttp's HttpUrl, so the getter exposes a
        // standard type.
        this.serverUrl = serverUrl.url();
        this.authenticateHeaders = convert(challenges);
    }

    /**
     * Each raw header gets its list position as a suffix, so two headers give serverUrl,
     * authenticateHeader_0 and authenticateHeader_1. An empty list leaves only serverUrl in the
     * message.
     */
    private static String buildMessage(HttpUrl serverUrl, List<String> wwwAuthenticateHeaders) {
        TraceAttributes attributes = new TraceAttributes()
                .addAttribute("serverUrl", serverUrl)
        ;

        for (int i = 0; i < wwwAuthenticateHeaders.size(); i++) {
            attributes.addAttribute("authenticateHeader_" + i, wwwAuthenticateHeaders.get(i));
        }

        return attributes.format();
    }

    private static List<AuthenticateHeader> convert(List<Challenge> list) {
        List<AuthenticateHeader> convertedList = new ArrayList<>();
        for (Challenge c: list) {
            convertedList.add(new AuthenticateHeader(c));
        }
        return convertedList;
    }

    public List<AuthenticateHeader> getAuthenticateHeaders() {
        return authenticateHeaders;
    }

    public URL getServerUrl() {
        return serverUrl;
    }

    public static class AuthenticateHeader {

        /**
         * Copies the scheme, realm, charset and auth parameters out of the challenge, so callers
         * can read them without touching the OkHttp Challenge type.
         */
        private AuthenticateHeader(Challenge challenge) {
            params = challenge.authParams();
            charset = challenge.charset();
            realm = challenge.realm();
            scheme = challenge.scheme();
        }

        public Charset getCharset() {
            return charset;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public String getRealm() {
            return realm;
        }

        public String getScheme() {
            return scheme;
        }

        private Map<String, String> params;
        private Charset charset;
        private String realm;
        private String scheme;
    }

    private URL serverUrl;
    private List<AuthenticateHeader> authenticateHeaders;
}
