/*
 * Wraps a single URL string, set once at construction, behind the ResourceRequest interface.
 */
package com.brivelia.identity.core.identity;

import com.brivelia.identity.identity.ResourceRequest;

public class ResourceRequestImpl implements ResourceRequest {

    private String url;

    public ResourceRequestImpl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
