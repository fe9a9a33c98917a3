/*
 * Keeps one identity's keys in a keystore file in the app's private files directory and holds that
 * keystore in memory between calls. load reads the file, while key generation, deletion and
 * certificate changes touch only memory. save writes the whole store back, so changes are lost
 * unless save follows them. The file and every key entry use the same password constant.
 */
package com.brivelia.identity.core.operation.trace;

import android.content.Context;

import com.brivelia.identity.certificate.CertificateGenerator;
import com.brivelia.identity.util.CloseableUtils;
import com.brivelia.identity.identity.CryptoStoreAuthenticationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SoftwareCryptoStore implements CryptoStore {

    private static final String STORE_FILE_PREFIX = "com.brivelia.cryptoStore.";
    /**
     * This is passed to KeyStore.getInstance as the keystore format used both to read and to write
     * the file.
     */
    private static final String KEYSTORE_TYPE = "UBER";

    // The software keystore is not protected by a user password, setting an empty password
    private static final char[] PASSWORD = "".toCharArray();

    private File storeFile;
    private KeyStore keyStore;

    public SoftwareCryptoStore(Context context, String identityGuid) throws Exception {
        // Example: identity "abc" uses file "com.brivelia.cryptoStore.abc", and aliases inside
        // that file carry no prefix.
        this.storeFile = context.getFileStreamPath(STORE_FILE_PREFIX + identityGuid);
        // The store starts uninitialised, so load or clear must run before it is used.
        this.keyStore = KeyStore.getInstance(KEYSTORE_TYPE);
    }

    @Override
    public void load() throws Exception {

        FileInputStream keyStoreStream = null;
        try {
            keyStoreStream = new FileInputStream(storeFile);
            // A wrong password or corrupt content makes KeyStore.load throw IOException, and so
            // does a missing file, as FileNotFoundException; all of these are reported as
            // CryptoStoreAuthenticationException.
            keyStore.load(keyStoreStream, PASSWORD);
        } catch (IOException e) {
            throw new CryptoStoreAuthenticationException(e);
        } finally {
            if (keyStoreStream != null) {
                keyStoreStream.close();
            }
        }
    }

    @Override
    public void save() throws Exception {
        // The file is overwritten with the complete in-memory store, and CloseableUtils hands the
        // stream to writeStore.
        CloseableUtils.consumeAndClose(new FileOutputStream(storeFile), outputStream -> {
            writeStore(outputStream);
        });
    }

    @Override
    public Set<String> getAliases() throws Exception {
        // Aliases are stored without a prefix, so they come back as they are; copying them into a
        // set keeps the result apart from later store changes.
        return new HashSet<>(Collections.list(keyStore.aliases()));
    }

    @Override
    public void clear() throws Exception {
        // Deleting only the file would leave keys in memory that a later save would write back, so
        // the store is also reset to empty.
        storeFile.delete();
        keyStore.load(null);
    }

    @Override
    public boolean isHardwareBacked(String alias) throws Exception {
        // Keys here are generated in software, so the answer is false for every alias.
        return false;
    }

    @Override
    public KeystoreType getType() {
        return KeystoreType.Brivelia;
    }

    @Override
    public KeyGenerationResult generateSignatureKey(String alias, KeyParams params) throws Exception {
        // Signature and cipher keys are generated the same way, and the store sets no purpose
        // restrictions.
        return generateKey(alias, params);
    }

    @Override
    public KeyGenerationResult generateCipherKey(String alias, KeyParams params) throws Exception {
        return generateKey(alias, params);
    }

    @Override
    public PrivateKey getPrivateKey(String alias) throws Exception {
        // Returns null when the alias is absent or holds only a certificate.
        return (PrivateKey) keyStore.getKey(alias, PASSWORD);
    }

    @Override
    public Certificate getCertificate(String alias) throws Exception {
        return keyStore.getCertificate(alias);
    }

    @Override
    public void setCertificate(String alias, Certificate certificate) throws Exception {

        // Only key entries are fetched, and certificate-only or absent aliases take the
        // certificate branch.
        KeyStore.PrivateKeyEntry entry = !keyStore.isKeyEntry(alias) ? null : (KeyStore.PrivateKeyEntry)
                keyStore.getEntry(alias, new KeyStore.PasswordProtection(PASSWORD));

        if (entry != null) {
            PrivateKey privateKey = entry.getPrivateKey();
            // Storing the private key again replaces its chain with this one certificate.
            keyStore.setKeyEntry(alias, privateKey, PASSWORD, new Certificate[]{certificate});
        } else {
            keyStore.setCertificateEntry(alias, certificate);
        }
    }

    private KeyGenerationResult generateKey(String alias, KeyParams params) throws Exception {
        KeyPairGenerator generator;

        if (params instanceof RsaKeyParams) {
            generator = KeyPairGenerator.getInstance("RSA");
            RsaKeyParams rsaParams = (RsaKeyParams) params;
            generator.initialize(rsaParams.getKeySize());
        } else if (params instanceof EcKeyParams) {
            generator = KeyPairGenerator.getInstance("EC", "SC");
            EcKeyParams ecParams = (EcKeyParams) params;
            generator.initialize(new ECGenParameterSpec(ecParams.getCurve()));
        } else {
            throw new UnsupportedKeyParamsException(params.getClass());
        }

        KeyPair keyPair = generator.generateKeyPair();

        // A private key entry needs a certificate chain, so a certificate is built over the new
        // pair before storing.
        CertificateGenerator certificateGenerator = new CertificateGenerator().setKeyPair(keyPair);
        keyStore.setKeyEntry(alias, keyPair.getPrivate(), PASSWORD, new X509Certificate[]{certificateGenerator.build()});

        // Storage is always reported as software, and the new entry stays in memory until save.
        return new KeyGenerationResult(KeyStorageType.SflySoftware, keyPair);
    }

    @Override
    public void deleteKey(String alias) throws Exception {
        // Only the in-memory entry is removed; the file keeps it until the next save.
        keyStore.deleteEntry(alias);
    }

    private void writeStore(final FileOutputStream outputStream) throws Exception {
        keyStore.store(outputStream, PASSWORD);
    }
}
