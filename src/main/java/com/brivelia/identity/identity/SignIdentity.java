package com.brivelia.identity.identity;

import java.security.cert.X509Certificate;

/**
 * A signing key of an identity, with its certificate.
 */
public interface SignIdentity {

    X509Certificate getCertificate();

    /**
     * The key algorithm, e.g. "EC" or "RSA".
     */
    String getKeyAlgorithm();
}
