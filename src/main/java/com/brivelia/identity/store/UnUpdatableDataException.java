/*
 * Checked exception that passes its message straight to Exception, without TraceAttributes
 * formatting.
 */
package com.brivelia.identity.store;

public class UnUpdatableDataException extends Exception {
    public UnUpdatableDataException(String message) {
        super(message);
    }
}
