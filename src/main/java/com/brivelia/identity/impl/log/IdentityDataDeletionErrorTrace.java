/*
 * JSON trace keeping only the exception's message under "error", described with the prefix
 * "IdentityDataDeletionError".
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;

public class IdentityDataDeletionErrorTrace extends JsonTrace {

    @SerializedName("error")
    private String error;

    public IdentityDataDeletionErrorTrace(Exception e) {
        this.error = e.getMessage();
    }
}
