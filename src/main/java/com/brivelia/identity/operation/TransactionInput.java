package com.brivelia.identity.operation;

/**
 * Input of a transaction signature.
 */
public interface TransactionInput extends Input {

    /**
     * The text that is signed.
     */
    String getData();
}
