package com.brivelia.identity.identity;

import com.brivelia.identity.impl.log.TraceAttributes;
import com.brivelia.identity.store.KeystorePolicy;

/**
 * An exception stating that the device does not support creating or using keys using the provided
 * {@link KeystorePolicy} policy. Thus the identity could not be created or used with the given policy.
 *
 * @hide
 */
public class IncompatibleDeviceException extends Exception {

    /**
     * This constructor leaves mKeyAlgorithm null, so getKeyAlgorithm() returns null when the
     * exception is built this way.
     */
    public IncompatibleDeviceException(KeystorePolicy keystorePolicy) {
        super(new TraceAttributes()
                .addAttribute("keystorePolicy", keystorePolicy)
                .format());

        mKeystorePolicy = keystorePolicy;
    }

    public IncompatibleDeviceException(KeystorePolicy keystorePolicy, String keyAlgorithm) {
        // Both the policy and the algorithm are placed in the message and also kept as fields for
        // the getters.
        super(new TraceAttributes()
                .addAttribute("keystorePolicy", keystorePolicy)
                .addAttribute("keyAlgorithm", keyAlgorithm)
                .format());

        mKeystorePolicy = keystorePolicy;
        mKeyAlgorithm = keyAlgorithm;
    }

    public String getKeyAlgorithm() { return mKeyAlgorithm; }

    public KeystorePolicy getKeystorePolicy() {
        return mKeystorePolicy;
    }

    private String mKeyAlgorithm;
    private KeystorePolicy mKeystorePolicy;

}
