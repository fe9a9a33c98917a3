/*
 * Checked exception for an unrecognised hash algorithm name; the name is formatted into the
 * message via TraceAttributes under hashAlgorithm and kept for getHashAlgorithm.
 */
package com.brivelia.identity.operation;

import com.brivelia.identity.impl.log.TraceAttributes;

public class UnknownHashAlgorithmException extends Exception {
    private String mHashAlgorithm;

    public UnknownHashAlgorithmException(String hashAlgorithm) {
        super(new TraceAttributes()
                .addAttribute("hashAlgorithm", hashAlgorithm)
                .format());
        mHashAlgorithm = hashAlgorithm;
    }

    public String getHashAlgorithm() {
        return mHashAlgorithm;
    }
}
