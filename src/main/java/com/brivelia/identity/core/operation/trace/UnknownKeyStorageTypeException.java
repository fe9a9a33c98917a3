/*
 * Raised when a stored storage-type string matches no KeyStorageType value, with the raw string
 * quoted in the message.
 */
package com.brivelia.identity.core.operation.trace;

public class UnknownKeyStorageTypeException extends Exception {

    public UnknownKeyStorageTypeException(String rawType) {
        super("Unknown key storage type: '" + rawType + "'");
    }
}
