package com.brivelia.identity.operation;

/**
 * Result of a signature.
 */
public interface SignatureResult {

    /**
     * The signature algorithm, e.g. "ecdsa-sha256".
     */
    String getAlgorithm();

    byte[] getValue();
}
