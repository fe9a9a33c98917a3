/*
 * Gson model of a link: an id string plus a URL, which Gson's built-in adapter converts from the
 * JSON "url" string.
 */
package com.brivelia.identity.http2;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.net.URL;

public class ResourceLink {
    @SerializedName("id")
    @NonNull
    private String id;
    @SerializedName("url")
    @NonNull
    private URL url;

    public String getId() {
        return this.id;
    }

    public URL getUrl() {
        return this.url;
    }
}
