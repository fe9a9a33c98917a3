/*
 * Pairs an X.509 certificate with its private key so both travel together, as when sign identity
 * entries are rebuilt from a crypto store.
 */
package com.brivelia.identity.core.identity;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public class CryptoMaterial {
    private X509Certificate certificate;
    private PrivateKey key;

    public CryptoMaterial(X509Certificate certificate, PrivateKey key) {
        this.certificate = certificate;
        this.key = key;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public PrivateKey getPrivateKey() {
        return key;
    }

}
