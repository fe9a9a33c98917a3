/*
 * Base JSON trace for crypto-store events; the constructor keeps the KeystoreType's getValue()
 * string, which Gson writes as "type" alongside subclass fields.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.core.operation.trace.KeystoreType;

public class CryptoStoreTrace extends JsonTrace {

    @SerializedName("type")
    private String type;

    public CryptoStoreTrace(KeystoreType cryptoStoreType) {
        this.type = cryptoStoreType.getValue();
    }
}
