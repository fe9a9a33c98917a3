package com.brivelia.identity.identity;

/**
 * An error the registration WebView received while loading a resource.
 */
public interface ResourceError {

    int getErrorCode();

    String getDescription();
}
