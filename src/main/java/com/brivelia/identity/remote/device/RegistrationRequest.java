/*
 * Request body for submitRegistration, serialized by Gson into device_id, authorization_key and
 * cert_requests.
 */
package com.brivelia.identity.remote.device;

import app.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class RegistrationRequest {
    @SerializedName("device_id")
    @NonNull
    private String deviceId;

    @SerializedName("authorization_key")
    @NonNull
    private String authorizationKey;

    @SerializedName("cert_requests")
    @NonNull
    private Map<String, String> certRequests;

    public RegistrationRequest(String deviceId, String deviceKey, Map<String, String> certificateRequests) {
        this.deviceId = deviceId;
        // The deviceKey argument is sent under the authorization_key name.
        this.authorizationKey = deviceKey;
        this.certRequests = certificateRequests;
    }
}
