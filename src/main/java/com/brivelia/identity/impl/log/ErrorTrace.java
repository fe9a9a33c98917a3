/*
 * JSON trace keeping the exception's getMessage() text as "error"; type and stack are dropped.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;

public class ErrorTrace extends JsonTrace {

    @SerializedName("error")
    private String error;

    public ErrorTrace(Exception e) {
        this.error = e.getMessage();
    }
}
