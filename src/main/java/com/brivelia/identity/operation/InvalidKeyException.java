/*
 * Checked exception for a rejected key algorithm: the name is formatted into the message by
 * TraceAttributes under keyAlgorithm and also kept for getKeyAlgorithm.
 */
package com.brivelia.identity.operation;

import com.brivelia.identity.impl.log.TraceAttributes;

public class InvalidKeyException extends Exception {
    private String mKeyAlgorithm;

    public InvalidKeyException(String keyAlgorithm) {
        super(new TraceAttributes()
                .addAttribute("keyAlgorithm", keyAlgorithm)
                .format());
        mKeyAlgorithm = keyAlgorithm;
    }

    public String getKeyAlgorithm() {
        return mKeyAlgorithm;
    }
}
