/*
 * Checked exception for an unrecognised signature algorithm name; the name is formatted into the
 * message via TraceAttributes under signAlgorithm and kept for getSignAlgorithm.
 */
package com.brivelia.identity.operation;

import com.brivelia.identity.impl.log.TraceAttributes;

public class UnknownSignAlgorithmException extends Exception {
    private String mSignAlgorithm;

    public UnknownSignAlgorithmException(String signAlgorithm) {
        super(new TraceAttributes()
                .addAttribute("signAlgorithm", signAlgorithm)
                .format());
        mSignAlgorithm = signAlgorithm;
    }

    public String getSignAlgorithm() {
        return mSignAlgorithm;
    }
}
