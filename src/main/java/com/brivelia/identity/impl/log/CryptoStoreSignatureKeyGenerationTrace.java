/*
 * Key-generation trace whose runtime class name, CryptoStoreSignatureKeyGeneration, prefixes the
 * description; its type, alias and parameter fields come from CryptoStoreKeyGenerationTrace.
 */
package com.brivelia.identity.impl.log;

import com.brivelia.identity.core.operation.trace.KeyParams;
import com.brivelia.identity.core.operation.trace.KeystoreType;

public class CryptoStoreSignatureKeyGenerationTrace extends CryptoStoreKeyGenerationTrace {

    public CryptoStoreSignatureKeyGenerationTrace(KeystoreType cryptoStoreType, String alias, KeyParams keyParameters) {
        super(cryptoStoreType, alias, keyParameters);
    }
}
