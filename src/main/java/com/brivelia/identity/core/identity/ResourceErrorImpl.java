/*
 * Holds a numeric error code and a description fixed at construction and returns them unchanged
 * through the ResourceError getters, with no checks on either value.
 */
package com.brivelia.identity.core.identity;

import com.brivelia.identity.identity.ResourceError;

public class ResourceErrorImpl implements ResourceError {
    private int errorCode;
    private String description;


    public ResourceErrorImpl(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

}
