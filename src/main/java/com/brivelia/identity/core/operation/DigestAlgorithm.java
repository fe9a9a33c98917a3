package com.brivelia.identity.core.operation;

/**
 * Digest algorithms of the operations, named as the service names them ("sha256").
 */
public enum DigestAlgorithm {
    SHA1("sha1"),
    SHA256("sha256"),
    SHA384("sha384"),
    SHA512("sha512");

    private String value;

    DigestAlgorithm(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
