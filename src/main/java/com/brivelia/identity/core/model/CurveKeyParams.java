/*
 * Key parameters that name an elliptic curve, read from the "named_curve" JSON field. toKeySpec
 * turns them into the trace-layer EC key parameters, which carry the same curve name.
 */
package com.brivelia.identity.core.model;

import app.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

public class CurveKeyParams extends KeyParams {

    @SerializedName("named_curve")
    @NonNull
    private String curveName;

    protected CurveKeyParams() {}

    @Override
    public com.brivelia.identity.core.operation.trace.KeyParams toKeySpec() {
        return new com.brivelia.identity.core.operation.trace.EcKeyParams(curveName);
    }

    public String getCurveName() {
        return this.curveName;
    }

    public CurveKeyParams(String curveName) {
        this.curveName = curveName;
    }
}
