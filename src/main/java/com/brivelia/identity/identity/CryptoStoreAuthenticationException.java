package com.brivelia.identity.identity;

/**
 * @hide
 */
public class CryptoStoreAuthenticationException extends Exception {

    /**
     *
     * @param cause the error cause
     *
     * @hide
     */
    public CryptoStoreAuthenticationException(Throwable cause) {
        // Only wraps the cause; the message is the cause's toString().
        super(cause);
    }
}
