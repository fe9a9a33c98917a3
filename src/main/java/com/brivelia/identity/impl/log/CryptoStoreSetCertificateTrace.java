/*
 * Crypto-store trace pairing the inherited store type with an alias, serialized as "type" and
 * "alias" in the description JSON.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.core.operation.trace.KeystoreType;

public class CryptoStoreSetCertificateTrace extends CryptoStoreTrace {

    @SerializedName("alias")
    private String alias;

    public CryptoStoreSetCertificateTrace(KeystoreType cryptoStoreType, String alias) {
        super(cryptoStoreType);
        this.alias = alias;
    }
}
