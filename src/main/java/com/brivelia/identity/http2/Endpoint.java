/*
 * Pairs an HTTP method with a path. HttpClient drops the path's first character before appending
 * it to its base URL, so paths are expected to start with a slash.
 */
package com.brivelia.identity.http2;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Endpoint {
    @SerializedName("httpMethod")
    @NonNull
    private String httpMethod;

    @SerializedName("path")
    @NonNull
    private String path;

    private Endpoint() {
    }

    public String getHttpMethod() {
        return this.httpMethod;
    }

    public String getPath() {
        return this.path;
    }

    public Endpoint(String httpMethod, String path) {
        this.httpMethod = httpMethod;
        this.path = path;
    }
}
