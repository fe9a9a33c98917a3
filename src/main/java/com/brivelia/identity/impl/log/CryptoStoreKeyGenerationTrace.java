/*
 * Base for the cipher and signature key-generation traces, recording store type, key alias and key
 * parameters.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.core.operation.trace.KeyParams;
import com.brivelia.identity.core.operation.trace.KeystoreType;

public class CryptoStoreKeyGenerationTrace extends CryptoStoreTrace {

    @SerializedName("alias")
    private String alias;

    @SerializedName("key_parameters")
    private String keyParameters;

    public CryptoStoreKeyGenerationTrace(KeystoreType cryptoStoreType, String alias, KeyParams keyParameters) {
        super(cryptoStoreType);
        this.alias = alias;
        // Parameters are kept as their toString() text, so the JSON shows a plain string, not a
        // nested object; a null argument throws.
        this.keyParameters = keyParameters.toString();
    }
}
