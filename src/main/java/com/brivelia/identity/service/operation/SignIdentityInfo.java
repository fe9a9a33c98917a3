/*
 * Gson model of one allowed signing identity in an operation: its type, a details object holding
 * the certificate string, its labels and a device id. No field is marked NonNull, so any of them
 * may be null after deserialization.
 */
package com.brivelia.identity.service.operation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignIdentityInfo {
    @SerializedName("type")
    private String type;

    @SerializedName("details")
    private SignIdentityDetails details;

    @SerializedName("labels")
    private List<String> labels;

    @SerializedName("device_id")
    private String deviceId;

    public SignIdentityDetails getDetails() {
        return details;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getType() {
        return type;
    }

    public static class SignIdentityDetails {
        @SerializedName("certificate")
        private String certificate;

        public String getCertificate() {
            return certificate;
        }
    }
}
