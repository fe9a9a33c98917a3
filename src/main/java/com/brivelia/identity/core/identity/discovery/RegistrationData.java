/*
 * Gson maps the JSON key "URL" to this field. The value is kept as a string and parsed only when
 * getUrl is called, so an invalid value surfaces there.
 */
package com.brivelia.identity.core.identity.discovery;

import com.google.gson.annotations.SerializedName;

import java.net.URL;

public class RegistrationData {
    @SerializedName("URL")
    private String url;

    public URL getUrl() throws Exception {
        return new URL(url);
    }

    public RegistrationData() {

    }

    public RegistrationData(RegistrationData registrationStoredData) {
        this.url = registrationStoredData.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RegistrationData(String url) {
        this.url = url;
    }
}
