/*
 * Raised by the factory for a store type it cannot build; the message is that type's stored string
 * value.
 */
package com.brivelia.identity.core.operation.trace;

public class UnsupportedStoreTypeException extends Exception {

    public UnsupportedStoreTypeException(KeystoreType type) {
        super(type.getValue());
    }
}
