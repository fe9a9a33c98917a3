/*
 * Gson model of one signing identity: a list of labels plus a nested "details" object that holds
 * the certificate and public key strings. The nested type is private, so callers reach those two
 * strings only through the flat getters.
 */
package com.brivelia.identity.api.identity;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignIdentityInfo {
    @SerializedName("labels")
    @NonNull
    private List<String> labels;

    @SerializedName("details")
    @NonNull
    private Details details;

    private static class Details {
        @SerializedName("certificate")
        @NonNull
        private String certificate;
        @SerializedName("public_key")
        @NonNull
        private String publicKey;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getCertificate() {
        return details.certificate;
    }

    public String getPublicKey() {
        return details.publicKey;
    }
}
