/*
 * Holds a precomputed digest and the name of its digest algorithm. sign maps that name through
 * SignatureAlgorithms.getDigestName and passes it, with the digest bytes, to a Signer for the
 * given private key.
 */
package com.brivelia.identity.signing;

import com.brivelia.identity.core.operation.Signer;

import java.security.PrivateKey;

public class DigestValue {

    private String digestAlgorithm;
    private byte[] value;

    public DigestValue(String algorithm, byte[] value) {
        this.digestAlgorithm = algorithm;
        this.value = value;
    }

    public String getAlgorithm() {
        return this.digestAlgorithm;
    }

    public byte[] getValue() {
        return value;
    }

    public byte[] sign(PrivateKey key) throws Exception {
        return new Signer(key).sign(value,SignatureAlgorithms.getDigestName(digestAlgorithm));
    }
}
