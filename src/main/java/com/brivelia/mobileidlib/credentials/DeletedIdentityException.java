package com.brivelia.mobileidlib.credentials;

import com.brivelia.identity.identity.IdentityInfo;
import com.brivelia.mobileidlib.MobileIdBaseException;

/**
 * The synchronization found that the server no longer holds the device's identity, and deleted it
 * locally.
 */
public class DeletedIdentityException extends MobileIdBaseException {
    private IdentityInfo identity;

    public DeletedIdentityException(IdentityInfo identity) {
        this.identity = identity;
    }
}
