/*
 * Selects RSA key generation with a modulus size in bits, which both stores apply before
 * generating.
 */
package com.brivelia.identity.core.operation.trace;

public class RsaKeyParams implements KeyParams {

    private int keySize;

    public RsaKeyParams(int keySize) {
        this.keySize = keySize;
    }

    public int getKeySize() {
        return keySize;
    }

    @Override
    public String toString() {
        return String.format("type=RSA, size=%s", keySize);
    }
}
