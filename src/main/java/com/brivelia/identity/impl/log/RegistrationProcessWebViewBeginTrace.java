/*
 * JSON trace holding a registration application URL string exactly as given, under
 * "registration_application_url", with no parsing.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;

public class RegistrationProcessWebViewBeginTrace extends JsonTrace {

    @SerializedName("registration_application_url")
    private String registrationApplicationUrl;

    public RegistrationProcessWebViewBeginTrace(String registrationApplicationUrl) {
        this.registrationApplicationUrl = registrationApplicationUrl;
    }
}
