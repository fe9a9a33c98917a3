/*
 * JSON trace keeping only the exception's message under "error", not its type or stack.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;

public class DeviceKeyErrorTrace extends JsonTrace {

    @SerializedName("error")
    private String error;

    public DeviceKeyErrorTrace(Exception e) {
        this.error = e.getMessage();
    }
}
