package com.brivelia.identity.identity;

/**
 * A request made by the registration WebView.
 */
public interface ResourceRequest {

    String getUrl();
}
