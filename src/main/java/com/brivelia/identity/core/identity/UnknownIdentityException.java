package com.brivelia.identity.core.identity;

import com.brivelia.identity.InternalException;

/**
 * An exception that indicates that the stored data of an Identity could not be found.
 */
public class UnknownIdentityException extends InternalException {
    public UnknownIdentityException(String id) {
        // The message is "Id: " followed by the argument. SignIdentityImpl passes its TAG.
        super("Id: " + id);
    }
}
