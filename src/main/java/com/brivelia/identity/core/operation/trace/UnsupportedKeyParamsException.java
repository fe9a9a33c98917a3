/*
 * Raised by both stores when KeyParams is neither RSA nor EC, with the parameter class named in
 * the message.
 */
package com.brivelia.identity.core.operation.trace;

public class UnsupportedKeyParamsException extends Exception {

    public UnsupportedKeyParamsException(final Class<?> clazz) {
        super("Unknown key parameters type: '" + clazz.getCanonicalName() + "'");
    }
}
