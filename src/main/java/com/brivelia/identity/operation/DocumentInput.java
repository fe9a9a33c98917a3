package com.brivelia.identity.operation;

import java.net.URL;
import java.security.cert.X509Certificate;

/**
 * Input of a document signature whose digest is fetched from a URL.
 */
public interface DocumentInput extends Input {

    /**
     * Where the digest is fetched; null when the digest is given in the operation.
     */
    URL getDigestUrl();

    /**
     * Roots trusted for the digest URL connection; null means the default client.
     */
    X509Certificate[] getTrustedConnectionCertificates();
}
