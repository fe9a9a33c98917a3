/*
 * Key-generation trace whose runtime class name, CryptoStoreCipherKeyGeneration, prefixes the
 * description; its type, alias and parameter fields all come from CryptoStoreKeyGenerationTrace.
 */
package com.brivelia.identity.impl.log;

import com.brivelia.identity.core.operation.trace.KeyParams;
import com.brivelia.identity.core.operation.trace.KeystoreType;

public class CryptoStoreCipherKeyGenerationTrace extends CryptoStoreKeyGenerationTrace {

    public CryptoStoreCipherKeyGenerationTrace(KeystoreType cryptoStoreType, String alias, KeyParams keyParameters) {
        super(cryptoStoreType, alias, keyParameters);
    }
}
