/*
 * Extends a key alias and its metadata with the certificate and private key loaded for that alias,
 * exposing them together as a SignIdentity.
 */
package com.brivelia.identity.core.identity;

import com.brivelia.identity.core.credential.KeyMetadata;
import com.brivelia.identity.identity.SignIdentity;

import java.security.cert.X509Certificate;

public class SignIdentityEntry extends KeyEntry implements SignIdentity {
    private CryptoMaterial cryptoMaterial;

    public SignIdentityEntry(String alias, KeyMetadata storedData, CryptoMaterial cryptoMaterial) {
        super(alias, storedData);
        this.cryptoMaterial = cryptoMaterial;
    }

    @Override
    public X509Certificate getCertificate() {
        return cryptoMaterial.getCertificate();
    }

    @Override
    public String getKeyAlgorithm() {
        // Reports the private key's own algorithm name, not one read from the certificate.
        return cryptoMaterial.getPrivateKey().getAlgorithm();
    }

    public CryptoMaterial getCryptoMaterial() {
        return cryptoMaterial;
    }
}
