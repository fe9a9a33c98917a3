/*
 * Crypto-store trace carrying a key alias, serialized as "alias" next to the inherited "type" in
 * the description JSON.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.core.operation.trace.KeystoreType;

public class CryptoStoreKeyDeletionTrace extends CryptoStoreTrace {

    @SerializedName("alias")
    private String alias;

    public CryptoStoreKeyDeletionTrace(KeystoreType cryptoStoreType, String alias) {
        super(cryptoStoreType);
        this.alias = alias;
    }
}
