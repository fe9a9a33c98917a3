package com.brivelia.identity.operation;

/**
 * Input of a raw signature: a digest given in the operation.
 */
public interface RawSignatureInput extends Input {

    /**
     * The digest to sign; null when it is fetched from the digest URL.
     */
    byte[] getDigestValue();
}
