/*
 * JSON trace keeping only the action string from a Request2 response; nothing else from the
 * response is logged.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.services.Request2;

public class RegistrationProcessUpdateTrace extends JsonTrace {

    @SerializedName("action")
    private String action;

    public RegistrationProcessUpdateTrace(Request2 registrationResponse) {
        this.action = registrationResponse.getAction();
    }
}
