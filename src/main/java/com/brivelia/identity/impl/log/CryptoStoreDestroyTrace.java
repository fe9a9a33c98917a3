/*
 * Crypto-store trace whose JSON carries only the inherited store type.
 */
package com.brivelia.identity.impl.log;

import com.brivelia.identity.core.operation.trace.KeystoreType;

public class CryptoStoreDestroyTrace extends CryptoStoreTrace {

    public CryptoStoreDestroyTrace(KeystoreType cryptoStoreType) {
        super(cryptoStoreType);
    }
}
