package com.brivelia.identity.operation;

/**
 *  Information for performing a raw signature operation.
 */
public class RawSignatureInfo extends SignatureInfo {

    /**
     * Holds a digest already computed with hashAlgorithm; the same array reference is stored and
     * returned.
     */
    private byte[] digest;

    /**
     *  Instance a new {@link RawSignatureInfo}
     *  @param hashAlgorithm The hash algorithm that was used to calculate the digest
     *  @param digest The digest to be signed
     */
    public RawSignatureInfo(String hashAlgorithm, byte[] digest) {
        super(hashAlgorithm);
        this.digest = digest;
    }

    public byte[] getDigestValue() {
        return digest;
    }
}
