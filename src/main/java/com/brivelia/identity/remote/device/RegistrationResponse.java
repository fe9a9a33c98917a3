/*
 * Result of fetchRegistration: a registration URL and certificate requests mapped to key
 * parameters, each of which converts through toKeySpec.
 */
package com.brivelia.identity.remote.device;

import app.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

import com.brivelia.identity.core.model.KeyParams;

import java.util.Map;

public class RegistrationResponse {

    @SerializedName("cert_requests")
    @NonNull
    private Map<String, KeyParams> certRequests;

    @SerializedName("registration_url")
    @NonNull
    private String registrationUrl;

    public Map<String, KeyParams> getCertRequests() {
        return certRequests;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }
}
