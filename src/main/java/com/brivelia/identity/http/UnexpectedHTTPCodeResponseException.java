/*
 * Server exception for an HTTP status the caller did not expect. It carries the URL, status code
 * and attempt count both as fields and in its message, and the Uri constructor delegates to the
 * String one through toString.
 */
package com.brivelia.identity.http;

import android.net.Uri;

/**
 * Exception thrown when the server responds with an HTTP code that is unexpected.
 *
 * @hide
 */
public class UnexpectedHTTPCodeResponseException extends ServerException {

    public UnexpectedHTTPCodeResponseException(Uri url, int statusCode, int attempts) {
        this(url.toString(), statusCode, attempts);
    }

    public UnexpectedHTTPCodeResponseException(String url, int statusCode, int attempts) {
        super(message(url, statusCode, attempts));
        this.url = url;
        this.statusCode = statusCode;
        this.attempts = attempts;
    }

    public int getAttempts() {
        return attempts;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * With one attempt the suffix is empty. With 3 attempts and status 500 the message reads
     * "Received status code 500 for <url> request after 3 retries."
     */
    private static String message(String url, int statusCode, int attempts) {
        return "Received status code " + statusCode + " for " + url + " request" +
                (attempts == 1 ? "" : " after " + attempts + " retries.");
    }

    private String url;
    private int statusCode;
    private int attempts;
}
