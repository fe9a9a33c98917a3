/*
 * Defines the contract shared by the file-based and Android KeyStore stores and by the tracing
 * wrapper. Aliases name keys and certificates within one identity's store, each generation call
 * returns the pair and where it is kept, and save persists pending changes where the store needs
 * it.
 */
package com.brivelia.identity.core.operation.trace;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Set;

public interface CryptoStore {

    void load() throws Exception;

    void save() throws Exception;

    Set<String> getAliases() throws Exception;

    void clear() throws Exception;

    boolean isHardwareBacked(String alias) throws Exception;

    KeystoreType getType();

    KeyGenerationResult generateSignatureKey(String alias, KeyParams params) throws Exception;

    KeyGenerationResult generateCipherKey(String alias, KeyParams params) throws Exception;

    PrivateKey getPrivateKey(String alias) throws Exception;

    void deleteKey(String alias) throws Exception;

    Certificate getCertificate(String alias) throws Exception;

    void setCertificate(String alias, Certificate certificate) throws Exception;
}
