/*
 * Checked exception that wraps another exception as its cause, taking the cause's toString as its
 * message.
 */
package com.brivelia.identity.esigp;

/**
 * @hide
 */
public class OperationNotFoundException extends Exception {

    public OperationNotFoundException(Exception e) {
        super(e);
    }

}
