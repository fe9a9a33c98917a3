package com.brivelia.identity.store;

/**
 * Supported policies for the keystore
 */
public enum KeystorePolicy {
    HARDWARE("hardware"),
    BEST_EFFORT("best-effort");

    private final String mType;

    KeystorePolicy(String type) {
        mType = type;
    }

    /**
     * Parse the policy
     * @param policy The string representation of the policy
     * @return the KeystorePolicy
     * @throws UnknownPolicyException if the policy is not supported
     */
    public static KeystorePolicy customValueOf(String policy) throws Exception {
        // Accepts only "hardware" or "best-effort", case-sensitive, so "BEST_EFFORT" throws
        // UnknownPolicyException; policy must be non-null.
        if (policy.equals(HARDWARE.toString())) return HARDWARE;
        else if (policy.equals(BEST_EFFORT.toString())) return BEST_EFFORT;
        else throw new UnknownPolicyException(policy);
    }

    @Override
    public String toString() {
        return mType;
    }
}
