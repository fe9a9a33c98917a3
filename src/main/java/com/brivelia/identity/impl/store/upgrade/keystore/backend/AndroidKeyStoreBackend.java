/*
 * Reads certificates from the platform "AndroidKeyStore" provider, with each lookup name placed
 * under a prefix built from the store id. load must run first, because it creates and initializes
 * the keyStore that getCertificate reads.
 */
package com.brivelia.identity.impl.store.upgrade.keystore.backend;

import java.security.KeyStore;
import java.security.cert.Certificate;

public class AndroidKeyStoreBackend implements KeyStoreBackend {
    private static final String PROVIDER = "AndroidKeyStore";
    private static final String PREFIX = "com.brivelia.cryptoStore.";

    private String idPrefix;
    private KeyStore keyStore;

    public AndroidKeyStoreBackend(String id) {
        // For id "X", name "cert" becomes the alias "com.brivelia.cryptoStore.X_cert".
        this.idPrefix = PREFIX + id + "_";
    }

    private String aliasFor(String name) {
        return idPrefix + name;
    }

    @Override
    public void load() throws Exception {
        keyStore = KeyStore.getInstance(PROVIDER);
        // The AndroidKeyStore provider takes no input stream, so loading with null only opens
        // access to the provider's existing entries.
        keyStore.load(null);
    }

    @Override
    public Certificate getCertificate(String name) throws Exception {
        return keyStore.getCertificate(aliasFor(name));
    }
}
