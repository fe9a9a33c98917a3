/*
 * Gson-mapped node of the discovery tree that holds named endpoints and named child resources.
 * withPathParameter and withBasePath return a new tree in which every endpoint path, down through
 * all sub-resources, is rewritten. The original tree keeps its maps, and each new endpoint keeps
 * the HTTP method of the endpoint it replaces.
 */
package com.brivelia.identity.discovery;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.http2.Endpoint;
import com.brivelia.identity.util.MapUtils;
import com.brivelia.identity.util.UrlTemplate;

import java.util.HashMap;
import java.util.Map;

public class ServiceResource {
    private interface PathTransformer {
        String transform(String originalPath);
    }

    /**
     * No-argument constructor for Gson, which fills the fields by reflection.
     */
    private ServiceResource() {}

    private ServiceResource(Map<String, Endpoint> methods, Map<String, ServiceResource> resources) {
        this.methods = methods;
        this.subResources = resources;
    }

    public Endpoint getMethod(String name) throws Exception {
        return MapUtils.getRequired(methods, name);
    }

    public ServiceResource withPathParameter(final String parameterId, final String parameterValue) {
        // Expands the placeholder in every endpoint path of this resource and all its
        // sub-resources.
        return transformPaths(oldPath -> replacePlaceholder(parameterId, parameterValue, oldPath));
    }

    private static String replacePlaceholder(final String parameterId, final String parameterValue, String oldPath) {
        return UrlTemplate.expandPlaceholder(oldPath, parameterId, parameterValue);
    }

    public ServiceResource withBasePath(final String basePath) {
        return transformPaths(oldPath -> stripBasePath(basePath, oldPath));
    }

    private static String stripBasePath(final String basePath, String oldPath) {
        // For example, with base "/api/v1" the path "/api/v1/users" becomes "/users", "/api/v1"
        // itself becomes "/", and paths without that prefix stay as they are.
        if (oldPath.startsWith(basePath)) {
            if (basePath.length() == oldPath.length()) {
                oldPath = "/";
            } else {
                oldPath=oldPath.substring(basePath.length());
            }
        }
        return oldPath;
    }

    public ServiceResource getSubResource(String name) throws Exception {
        return MapUtils.getRequired(subResources, name);
    }

    private ServiceResource transformPaths(PathTransformer pathTransformer) {
        // Null maps stay null in the copy, so a resource parsed without methods or resources keeps
        // the same lookups in the copy.
        Map<String, Endpoint> newMethods = null;
        Map<String, ServiceResource> newSubResources = null;

        if (methods != null) {
            newMethods = new HashMap<>();
            for (Map.Entry<String, Endpoint> endpointEntry : methods.entrySet()) {
                Endpoint endpoint = endpointEntry.getValue();
                newMethods.put(endpointEntry.getKey(), new Endpoint(endpoint.getHttpMethod(), pathTransformer.transform(endpoint.getPath())));
            }
        }

        if (subResources != null) {
            newSubResources = new HashMap<>();
            for (Map.Entry<String, ServiceResource> pair : subResources.entrySet()) {
                // Recurses so that nested resources get the same transformation.
                newSubResources.put(pair.getKey(), pair.getValue().transformPaths(pathTransformer));
            }
        }

        return new ServiceResource(newMethods, newSubResources);
    }

    @SerializedName("methods")
    private Map<String, Endpoint> methods;

    @SerializedName("resources")
    private Map<String, ServiceResource> subResources;
}
