/*
 * Crypto-store trace serialized with only the inherited store type.
 */
package com.brivelia.identity.impl.log;

import com.brivelia.identity.core.operation.trace.KeystoreType;

public class CryptoStoreSavedTrace extends CryptoStoreTrace {

    public CryptoStoreSavedTrace(KeystoreType cryptoStoreType) {
        super(cryptoStoreType);
    }
}
