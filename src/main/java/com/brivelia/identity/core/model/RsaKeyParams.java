/*
 * RSA key parameters holding the key size from the "size" JSON field. toKeySpec turns them into
 * the trace-layer RSA parameters with the same size.
 */
package com.brivelia.identity.core.model;

import app.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

public class RsaKeyParams extends KeyParams {

    @SerializedName("size")
    @NonNull
    private int size;

    protected RsaKeyParams() {}

    @Override
    public com.brivelia.identity.core.operation.trace.KeyParams toKeySpec() {
        return new com.brivelia.identity.core.operation.trace.RsaKeyParams(size);
    }

    public int getSize() {
        return size;
    }

    public RsaKeyParams(int size) {
        this.size = size;
    }
}
