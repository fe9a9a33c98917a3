/*
 * Checked exception that keeps the wrapped exception as its cause.
 */
package com.brivelia.identity.discovery;

public class UnauthorizedDeviceException extends Exception {
    public UnauthorizedDeviceException(Exception ex) {
        super(ex);
    }
}
