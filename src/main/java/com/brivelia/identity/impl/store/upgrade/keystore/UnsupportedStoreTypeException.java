/*
 * Checked exception carrying a message, raised when a store type cannot be handled.
 */
package com.brivelia.identity.impl.store.upgrade.keystore;

public class UnsupportedStoreTypeException extends Exception {
    public UnsupportedStoreTypeException(String message) {
        super(message);
    }
}
