/*
 * Thrown by KeystorePolicy.customValueOf for any policy string other than hardware or best-effort;
 * the string is formatted under policy and kept for getPolicy.
 */
package com.brivelia.identity.store;

import com.brivelia.identity.impl.log.TraceAttributes;

public class UnknownPolicyException extends Exception {
    private String mPolicy;

    public UnknownPolicyException(String policy) {
        super(new TraceAttributes()
                .addAttribute("policy", policy)
                .format());
        mPolicy = policy;
    }

    public String getPolicy() {
        return mPolicy;
    }
}
