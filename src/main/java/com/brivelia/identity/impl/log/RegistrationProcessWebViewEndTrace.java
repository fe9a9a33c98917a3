/*
 * JSON trace recording a registration process URL as text under "registration_process_url".
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;

import java.net.URL;

public class RegistrationProcessWebViewEndTrace extends JsonTrace {

    @SerializedName("registration_process_url")
    private String registrationProcessUrl;

    public RegistrationProcessWebViewEndTrace(URL registrationProcessUrl) {
        // toExternalForm() gives the URL's full string form; a null URL throws.
        this.registrationProcessUrl = registrationProcessUrl.toExternalForm();
    }
}
