package com.brivelia.identity.operation;

/**
 * Input parameters of an operation.
 */
public interface Input {

    /**
     * The parameter at a '/'-separated path, e.g. "service/name"; null when absent.
     */
    <T> T get(String path);

    /**
     * The digest algorithm of the signature, e.g. "sha256"; null when not yet known.
     */
    String getDigestAlgorithm();
}
