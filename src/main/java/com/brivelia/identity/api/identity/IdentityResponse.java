/*
 * Gson model of the identity reply: the JSON field "identity" holds the SignIdentityInfo that
 * getIdentity returns.
 */
package com.brivelia.identity.api.identity;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class IdentityResponse {
    @SerializedName("identity")
    @NonNull
    private SignIdentityInfo identity;

    public SignIdentityInfo getIdentity() {
        return identity;
    }
}
