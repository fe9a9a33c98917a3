/*
 * Turns a store type label into a KeyStoreBackend built for the fixed default id. StoreType links
 * each variant to its stored label, and fromLabel and fromDeviceType map a stored label back to a
 * variant. create then builds the file-based, password-protected software backend or the Android
 * backend, which does not use the password.
 */
package com.brivelia.identity.impl.store.upgrade.keystore.backend;

import android.content.Context;

import com.brivelia.identity.core.operation.trace.KeystoreType;
import com.brivelia.identity.impl.store.upgrade.keystore.UnsupportedStoreTypeException;

public class KeyStoreFactory {
    public enum StoreType {
        SOFTWARE("sfly_software"),
        ANDROID("android_keystore");

        private final String label;

        StoreType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Searches the variants in order. An unknown label throws with the label as its message. A
         * null label matches nothing, because equals(null) is false, so it also throws, with a
         * null message.
         */
        public static StoreType fromLabel(String label) throws UnsupportedStoreTypeException {
            for (StoreType type : values()) {
                if (type.label.equals(label)) {
                    return type;
                }
            }
            throw new UnsupportedStoreTypeException(label);
        }

        public static StoreType fromDeviceType(KeystoreType deviceType) throws UnsupportedStoreTypeException {
            return fromLabel(deviceType.getValue());
        }
    }

    private static final String defaultId = "SignIdentityData_TAG";

    private Context context;

    public KeyStoreFactory(Context context) {
        this.context = context;
    }

    public KeyStoreBackend create(StoreType type, char[] password) throws UnsupportedStoreTypeException {
        // The default id gives the software file "com.brivelia.cryptoStore.SignIdentityData_TAG"
        // and Android aliases prefixed "com.brivelia.cryptoStore.SignIdentityData_TAG_".
        return createNamed(type, defaultId, password);
    }

    private KeyStoreBackend createNamed(StoreType type, String id, char[] password) throws UnsupportedStoreTypeException {
        if (type == StoreType.SOFTWARE) {
            return new SoftwareKeyStoreBackend(context, id, password);
        } else if (type == StoreType.ANDROID) {
            // The password is not passed on to the Android backend.
            return new AndroidKeyStoreBackend(id);
        } else {
            throw new UnsupportedStoreTypeException(type.getLabel());
        }
    }
}
