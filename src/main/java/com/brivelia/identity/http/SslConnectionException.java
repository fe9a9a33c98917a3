package com.brivelia.identity.http;

import android.net.http.SslError;

/**
 * A page could not be loaded because its TLS certificate was not accepted.
 *
 * @hide
 */
public class SslConnectionException extends ConnectionException {

    public SslConnectionException(SslError error) {
        super(error.getUrl(), 1, "SSL error: " + error.getPrimaryError());
    }
}
