/*
 * JSON trace reducing a Status to one string taken from its own JSON form.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.services.Status;

public class RegistrationProcessStepTrace extends JsonTrace {

    @SerializedName("status")
    private String status;

    public RegistrationProcessStepTrace(Status status) {
        // Status is serialized by the shared gson and its "value" member read as a string; a
        // non-object result or missing member throws.
        this.status =
                gson.toJsonTree(status, Status.class).getAsJsonObject()
                        .get("value").getAsString();
    }
}
