/*
 * Pairs a freshly generated key pair with where the store placed it, so callers can tell hardware
 * storage from software storage.
 */
package com.brivelia.identity.core.operation.trace;

import java.security.KeyPair;

public class KeyGenerationResult {

    private KeyPair keyPair;
    private KeyStorageType storageType;

    public KeyGenerationResult(KeyStorageType storageType, KeyPair keyPair) {
        this.keyPair = keyPair;
        this.storageType = storageType;
    }

    public KeyPair getKeyPair() {
        return keyPair;
    }

    public KeyStorageType getStorageType() {
        return storageType;
    }
}
