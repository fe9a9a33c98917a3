/*
 * JSON trace with a single signature identifier, serialized as "signature_id".
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;

public class SignatureDoneTrace extends JsonTrace {

    @SerializedName("signature_id")
    private String signatureId;

    public SignatureDoneTrace(String signatureId) {
        this.signatureId = signatureId;
    }
}
