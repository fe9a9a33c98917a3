package com.brivelia.mobileidlib.operation;

import com.brivelia.mobileidlib.identitymanager.OperationStarterUrl;

import io.reactivex.Maybe;

/**
 * Fetches the operation the user is to attend. Each Maybe completes empty when there is none.
 */
public interface OperationManager {

    /**
     * The operation the server has pending for this device.
     */
    Maybe<RetrievedOperation> fromPending();

    /**
     * The operation a deep link names.
     */
    Maybe<RetrievedOperation> fromUrl(OperationStarterUrl starterUrl);
}
