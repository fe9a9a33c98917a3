package com.brivelia.identity.impl.store.upgrade.keystore.backend;

import java.security.cert.Certificate;

/**
 * load must complete before getCertificate is called on any backend.
 */
public interface KeyStoreBackend {
    void load() throws Exception;
    Certificate getCertificate(String name) throws Exception;
}
