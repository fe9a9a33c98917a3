/*
 * Selects EC key generation, and both stores pass the curve name unchanged to ECGenParameterSpec.
 */
package com.brivelia.identity.core.operation.trace;

public class EcKeyParams implements KeyParams {

    private String curve;

    public EcKeyParams(String curve) {
        this.curve = curve;
    }

    public String getCurve() {
        return curve;
    }

    @Override
    public String toString() {
        return String.format("type=EC, curve=%s", curve);
    }
}
