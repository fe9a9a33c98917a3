/*
 * Gson-mapped discovery document with a root URL, a service path and named resources, from which
 * it derives the service base URL.
 */
package com.brivelia.identity.discovery;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.util.MapUtils;

import java.net.URL;
import java.util.Map;

import app.annotation.NonNull;
import okhttp3.HttpUrl;

public class DiscoveryDocument {
    public URL getRootUrl() {
        return rootUrl;
    }

    public String getServicePath() {
        return servicePath;
    }

    public URL getServiceUrl() {
        return HttpUrl.get(rootUrl).newBuilder().addPathSegments(servicePath.substring(1)).build().url();
    }

    public ServiceResource getResource(String name) throws Exception {
        return MapUtils.getRequired(resources, name);
    }

    @NonNull
    @SerializedName("rootUrl")
    private URL rootUrl;

    @NonNull
    @SerializedName("servicePath")
    private String servicePath;

    @NonNull
    @SerializedName("resources")
    private Map<String, ServiceResource> resources;
}
