package com.brivelia.identity.operation;

/**
 * Input of an authentication operation.
 */
public interface AuthenticationInput extends Input {

    /**
     * The service the user authenticates to.
     */
    Operation.Service getService();
}
