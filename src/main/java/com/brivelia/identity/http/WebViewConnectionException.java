/*
 * Connection exception for a WebView load error, always recorded as a single attempt.
 */
package com.brivelia.identity.http;

/**
 * @hide
 */
public class WebViewConnectionException extends ConnectionException {

    public WebViewConnectionException(String url, int errorCode, String message) {
        // Code 7 with text "timeout" gives the message "Error code: 7 (timeout)".
        super(url, 1, "Error code: " + errorCode + " (" + message + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    private int errorCode;
}
