package com.brivelia.identity.http;

/**
 * Exception thrown when it was not possible to do a request.<br>
 * Underlying connection errors are wrapped inside this exception.
 *
 * @hide
 */
public class ConnectionException extends Exception {

    /**
     * Keeps the underlying error as cause. url and attempts are stored without validation.
     */
    public ConnectionException(String url, int attempts, Throwable cause) {
        super(cause);
        this.url = url;
        this.attempts = attempts;
    }

    /**
     * Use when there is no underlying throwable, only a description.
     */
    public ConnectionException(String url, int attempts, String message) {
        super(message);
        this.url = url;
        this.attempts = attempts;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getUrl() {
        return url;
    }

    private String url;
    private int attempts;
}
