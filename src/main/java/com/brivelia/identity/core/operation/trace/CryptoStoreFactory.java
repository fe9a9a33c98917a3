/*
 * Chooses and opens a CryptoStore for an identity, and each open wraps it in TracingCryptoStore so
 * that changes are reported to the tracer. One overload picks the store by policy: best effort
 * prefers the Android KeyStore on API 23 and above and falls back to the software store, while any
 * other policy demands the Android store. The other overload takes an explicit store type.
 */
package com.brivelia.identity.core.operation.trace;

import android.content.Context;
import android.os.Build;

import com.brivelia.identity.identity.IncompatibleDeviceException;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.store.KeystorePolicy;

public class CryptoStoreFactory {

    public static final String TRACE_TAG = "SignIdentityData_TAG";

    private Context context;
    private Tracer tracer;

    public CryptoStoreFactory(Context context, Tracer tracer) {
        this.context = context;
        this.tracer = tracer;
    }

    /**
     * An explicit type decides the store; the policy only reaches the Android store, where it
     * governs the hardware check.
     */
    private CryptoStore resolveStore(String identityGuid, KeystoreType keystoreType, KeystorePolicy policy) throws Exception {

        if (keystoreType == KeystoreType.Brivelia) {
            return new SoftwareCryptoStore(context, identityGuid);
        } else if (keystoreType == KeystoreType.Android) {
            return createAndroidStore(identityGuid, policy);
        } else {
            throw new UnsupportedStoreTypeException(keystoreType);
        }
    }

    private CryptoStore resolveBestEffortStore(String identityGuid, KeystorePolicy policy) throws Exception {

        if (policy == KeystorePolicy.BEST_EFFORT) {

            // Example: BEST_EFFORT on API 22 opens the software store instead of failing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return new AndroidCryptoStore(context, identityGuid, policy);
            } else {
                return new SoftwareCryptoStore(context, identityGuid);
            }
        } else {
            // Any policy other than BEST_EFFORT fails on devices below API 23 instead of using
            // software keys.
            return createAndroidStore(identityGuid, policy);
        }
    }

    public CryptoStore open(String identityGuid, KeystorePolicy policy) throws Exception {
        return new TracingCryptoStore(resolveBestEffortStore(identityGuid, policy), tracer);
    }

    public CryptoStore open(String identityGuid, KeystoreType keystoreType, KeystorePolicy policy) throws Exception {
        return new TracingCryptoStore(resolveStore(identityGuid, keystoreType, policy), tracer);
    }

    private CryptoStore createAndroidStore(String identityGuid, KeystorePolicy policy) throws Exception {

        // KeyGenParameterSpec, which AndroidCryptoStore relies on, exists only from API 23 (M).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw new IncompatibleDeviceException(policy);
        }

        return new AndroidCryptoStore(context, identityGuid, policy);
    }
}
