package com.brivelia.identity.identity;

/**
 * An exception stating that issuance process returns unexpected identity data in the final step.
 *
 * @hide
 */
public class UnexpectedIssuanceProcessDataException extends Exception {

    /**
     * @param reason additional detail about what is wrong.
     *
     * @hide
     */
    public UnexpectedIssuanceProcessDataException(String reason) {
        // The reason is used as the message unchanged.
        super(reason);
    }
}
