package com.brivelia.identity.operation;

/**
 * Information for performing a local signature operation.
 */
public abstract class SignatureInfo {

    private String digestAlgorithm;

    /**
     * @param digestAlgorithm the digest algorithm, e.g. "sha256"
     */
    protected SignatureInfo(String digestAlgorithm) {
        this.digestAlgorithm = digestAlgorithm;
    }

    public String getDigestAlgorithm() {
        return digestAlgorithm;
    }
}
