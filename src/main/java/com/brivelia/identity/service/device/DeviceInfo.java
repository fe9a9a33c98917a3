/*
 * Gson model of a device type returned by the service: an id, a server configuration kept as a map
 * of raw JSON values, and a wakeup URI scheme string; fields are set only by deserialization.
 */
package com.brivelia.identity.service.device;

import com.google.gson.annotations.SerializedName;

import app.annotation.NonNull;

import java.util.Map;

public class DeviceInfo {
    @SerializedName("id")
    @NonNull
    private String id;

    @SerializedName("server_configuration")
    @NonNull
    private Map<String, Object> serverConfiguration;

    @SerializedName("wakeup_uri_scheme")
    @NonNull
    private String wakeupUriScheme;

    public String getId() {
        return id;
    }

    public Map<String, Object> getServerConfiguration() {
        return serverConfiguration;
    }

    public String getWakeupUriScheme() {
        return wakeupUriScheme;
    }
}
