package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.core.services.model.RegistrationResponse;

public class RegistrationProcessUpdateTrace extends JsonTrace {

    @SerializedName("action")
    private String action;

    public RegistrationProcessUpdateTrace(RegistrationResponse registrationResponse) {
        // Only the action is logged. A null response throws NullPointerException.
        this.action = registrationResponse.getAction();
    }
}
