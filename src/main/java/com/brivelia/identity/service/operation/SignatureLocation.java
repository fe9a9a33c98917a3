package com.brivelia.identity.service.operation;

import com.google.gson.annotations.SerializedName;

import app.annotation.NonNull;

public class SignatureLocation {
    @SerializedName("url")
    @NonNull
    private String url;

    // The signature id is the last path segment of the url
    public String getSignatureId() {
        // For "a/b/abc" this gives "abc". A url without '/' is returned whole, and one ending in
        // '/' gives "".
        return url.substring(url.lastIndexOf('/')+1);
    }

    public String getUrl() {
        return url;
    }
}
