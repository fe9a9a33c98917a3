/*
 * JSON trace wrapping one free-text message, serialized under the key "okHttpMessage".
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;

public class OkHttpTrace extends JsonTrace {

    @SerializedName("okHttpMessage")
    private String message;

    public OkHttpTrace(String message) {
        this.message = message;
    }
}
