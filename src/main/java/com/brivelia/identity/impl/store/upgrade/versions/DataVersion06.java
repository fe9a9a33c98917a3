/*
 * Upgrades data to version 6 by putting the AES device key under a newly made RSA cipher key and,
 * for identities with AndroidKeyStore labels, encrypting the password fields with it. The version
 * 5 Device view loads the old device key, which also deletes the old cipher key. A fresh 2048-bit
 * RSA pair is then made in a software UBER keystore file or in AndroidKeyStore, depending on the
 * old label. Its public key wraps the device key and encrypts the salt and secure values. All
 * preference changes go through one editor committed at the end. Any failure clears both this and
 * the previous version before rethrowing.
 */
package com.brivelia.identity.impl.store.upgrade.versions;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.brivelia.identity.impl.store.upgrade.AbstractDataVersion;
import com.brivelia.identity.impl.store.upgrade.DataVersion;
import com.brivelia.identity.impl.store.upgrade.GsonPreferenceStore;
import com.brivelia.identity.impl.store.upgrade.KeyStoreWrapper;
import com.brivelia.useridentity.credentials.CertificateUtils;

import io.reactivex.Completable;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public class DataVersion06 extends AbstractDataVersion {

    private static final String cryptoStorePrefix = "com.brivelia.cryptoStore.";
    private static final String rsaTransform = "RSA/ECB/PKCS1Padding";
    private static final String deviceKeyDataTag = "DeviceKeyData_TAG";
    private static final String deviceKeyBlobKey = "DEVICE_KEY_BLOB";
    private static final String cryptoStoreImplKey = "CRYPTOSTORE_IMPL";
    /**
     * Same transform as rsaTransform; the key pairs allow PKCS1 padding to match.
     */
    private static final String rsaWrapTransform = "RSA/ECB/PKCS1Padding";
    /**
     * With 2048-bit keys one PKCS1 block is 256 bytes and carries at most 256 - 11 = 245 bytes of
     * plaintext.
     */
    private static final int keySize = 2048;

    /**
     * Relabels first, then encrypts, then queues the whole identity map in writer; nothing is
     * stored until the caller commits.
     */
    private void upgradeIdentity(DataVersion05.Identity identity, PublicKey cipherKey, GsonPreferenceStore.PreferencesEditor writer) throws  Exception {
        updateCryptoStoreImpl(identity);
        encryptPasswords(identity, cipherKey);
        writer.put(DataVersion05.Identity.signIdentityDataTag, identity.getData());
    }

    /**
     * Runs only for "and_hardware" or "and_software" identities. The new Password wraps the same
     * nested map that getPassword() returned, so the setters replace the plaintext inside
     * identity.getData(). Each value is encrypted as one RSA block, so it must fit in 245 bytes.
     * The result is stored as Base64: 256 bytes become 344 characters plus the line breaks that
     * Base64.DEFAULT adds.
     */
    private void encryptPasswords(DataVersion05.Identity identity, PublicKey cipherKey) throws Exception {
        String cryptoStore = identity.getCryptoStoreImpl();
        if (cryptoStore == null || !isHardwareBacked(cryptoStore))
            return;
        DataVersion05.Password password = identity.getPassword();
        byte[] encryptedSalt = encryptData(cipherKey, password.getSalt().getBytes());
        byte[] encryptedSecure = encryptData(cipherKey, password.getSecure().getBytes());
        password = new Password(password.getData());
        password.setSalt(Base64.encodeToString(encryptedSalt, Base64.DEFAULT));
        password.setSecure(Base64.encodeToString(encryptedSecure, Base64.DEFAULT));
    }

    /**
     * True for both labels that createHardwareCipherKey records, whether or not the key is inside
     * secure hardware.
     */
    private static boolean isHardwareBacked(String cryptoStore){
        return cryptoStore.equals("and_hardware") || cryptoStore.equals("and_software");
    }

    /**
     * Any label other than "sfly_software" becomes "android_keystore"; a null from
     * getCryptoStoreImpl leaves the record unchanged.
     */
    private void updateCryptoStoreImpl(DataVersion05.Identity identity){
        String cryptoStore = getCryptoStoreImpl(identity);
        if (cryptoStore == null)
            return;
        identity.getData().put(cryptoStoreImplKey,
                cryptoStore.equals("sfly_software") ?
                        "sfly_software" :
                        "android_keystore");
    }

    /**
     * The private key stays inside AndroidKeyStore. KeyFactory yields the platform KeyInfo,
     * written fully qualified because the nested KeyInfo shares its name, and
     * isInsideSecureHardware picks "and_hardware" or "and_software". The cipher record is queued
     * in writer, not saved.
     */
    private PublicKey createHardwareCipherKey(
            GsonPreferenceStore.PreferencesEditor writer)
            throws Exception {
        PublicKey cipherPublicKey;
        KeyPairGenerator generator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        // Alias is "com.brivelia.cryptoStore.CipherDataManager_TAG_cipher_key_alias".
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                cryptoStorePrefix + CipherData.cipherDataTag + "_" + CipherData.cipherKeyAlias,
                KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT);
        // Authorizing PKCS1 padding lets the private key later decrypt with RSA/ECB/PKCS1Padding.
        builder.setKeySize(keySize)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);

        generator.initialize(builder.build());
        KeyPair pair = generator.generateKeyPair();

        cipherPublicKey = pair.getPublic();
        PrivateKey privateKey = pair.getPrivate();

        KeyFactory factory = KeyFactory.getInstance(privateKey.getAlgorithm(),
                "AndroidKeyStore");
        android.security.keystore.KeyInfo keyInfo = factory.getKeySpec(privateKey,
                android.security.keystore.KeyInfo.class);

        CipherData data = new CipherData();
        data.setKeyInfo(new DataVersion06.KeyInfo(
                keyInfo.isInsideSecureHardware() ?
                        "and_hardware" : "and_software",
                "RSA",
                keySize));
        data.setCryptoStoreImpl("android_keystore");
        data.setKeystorePolicy("best-effort");
        writer.put(
                CipherData.cipherDataTag,
                data.getData());

        return cipherPublicKey;
    }

    /**
     * Stores the private key in an UBER keystore under the bare alias cipher_key_alias, not the
     * prefixed alias used in AndroidKeyStore. The keystore file is saved immediately under prefix
     * plus CipherDataManager_TAG with cipherPublicPassword, while the "sfly_software" record is
     * only queued in writer.
     */
    private PublicKey createSoftwareCipherKey(GsonPreferenceStore.PreferencesEditor writer) throws Exception{
        PublicKey cipherPublicKey;
        KeyStoreWrapper cipherKeyStore = KeyStoreWrapper.create(
                KeyStoreWrapper.KeyStoreType.UBER);
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        keyPairGenerator.initialize(keySize);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        // setKeyEntry needs a certificate chain for a private key, hence the self-signed
        // certificate over the new pair.
        cipherKeyStore.getKeyStore().setKeyEntry(CipherData.cipherKeyAlias,
                keyPair.getPrivate(),
                CipherData.cipherPublicPassword.toCharArray(),
                new X509Certificate[]{
                        CertificateUtils.generateSelfSignedCertificate(keyPair, "SHA256WithRSAEncryption")});
        cipherKeyStore.store(context, cryptoStorePrefix + CipherData.cipherDataTag, CipherData.cipherPublicPassword);
        CipherData data = new CipherData();
        data.setKeyInfo(new DataVersion06.KeyInfo("sfly_software", "RSA", keySize));
        data.setCryptoStoreImpl("sfly_software");
        writer.put(CipherData.cipherDataTag, data.getData());
        cipherPublicKey = keyPair.getPublic();

        return cipherPublicKey;
    }

    /**
     * oldVersion must be a DataVersion05, or the cast throws; it becomes the enclosing instance of
     * Device. Without a crypto store label there is no device key to move, so nothing is written.
     */
    private void migrateDeviceKey(DataVersion oldVersion) throws Exception {
        DataVersion05.Device device = ((DataVersion05)oldVersion).new Device();
        if (device.getCryptoStoreImpl() == null)
            return;

        PublicKey cipherPublicKey;
        try {
            // One editor gathers the device, cipher and identity writes so that they are committed
            // together.
            GsonPreferenceStore.PreferencesEditor writer = getStore().openEditor();
            cipherPublicKey = wrapDeviceKey(device, writer);
            upgradeIdentity(new DataVersion05.Identity(getStore()), cipherPublicKey, writer);
            writer.commit();
        }catch(Exception e){
            // Both versions are cleared on any failure, and the rethrow becomes the Completable's
            // error.
            oldVersion.clear();
            clear();
            throw e;
        }
    }

    /**
     * Loads the old device key first, which removes the old cipher key, then chooses where the new
     * key lives from the old label: "sfly_software" stays in software and anything else moves to
     * AndroidKeyStore. The device map gets the new blob and loses CRYPTOSTORE_IMPL before it is
     * queued.
     */
    private PublicKey wrapDeviceKey(DataVersion05.Device device,
                               GsonPreferenceStore.PreferencesEditor writer) throws Exception {
        PublicKey cipherPublicKey;
        SecretKey deviceKey = device.loadDeviceKey();
        if(device.getCryptoStoreImpl().equals("sfly_software")){
            cipherPublicKey = createSoftwareCipherKey(writer);
        }
        else {
            cipherPublicKey = createHardwareCipherKey(writer);
        }

        // wrap device key
        byte[] wrappedKey = wrapSecretKey(deviceKey, cipherPublicKey);
        Map<String, Object> data = device.getKeyData();
        data.put(deviceKeyBlobKey, Base64.encodeToString(wrappedKey, Base64.DEFAULT));
        data.remove(cryptoStoreImplKey);
        writer.put(deviceKeyDataTag, data);

        return cipherPublicKey;
    }

    public DataVersion06(Context context) {
        super(context, "6");
    }

    @Override
    protected Completable performUpgrade(DataVersion fromVersion) {
        // Deferred until subscription; exceptions from migrateDeviceKey become the Completable's
        // error.
        return Completable.fromAction( () -> migrateDeviceKey(fromVersion) );
    }

    @Override
    protected void migrateData() {

    }

    /**
     * Encrypts a single block, so input over 245 bytes makes doFinal throw.
     */
    private byte[] encryptData(PublicKey cipherPublicKey, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(rsaTransform);
        cipher.init(Cipher.ENCRYPT_MODE, cipherPublicKey);
        return cipher.doFinal(data);
    }

    // Always yields null; the key entries are only looked up.
    private String getCryptoStoreImpl(DataVersion05.Identity identity) {
        Map<String, Object> keyEntries = identity.getKeyEntries();
        if (keyEntries != null && keyEntries.isEmpty()) {
        }
        return null;
    }

    /**
     * Uses the same transform that DataVersion05.unwrapKey uses to unwrap.
     */
    private byte[] wrapSecretKey(SecretKey secretKey, PublicKey cipherPublicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(rsaWrapTransform);
        cipher.init(Cipher.WRAP_MODE, cipherPublicKey);
        return cipher.wrap(secretKey);
    }

    /**
     * Adds the FAILED_ATTEMPTS key name, which version 7 reads from the identity record.
     */
    public static class Identity extends DataVersion05.Identity {
        public static final String failedAttemptsKey = "FAILED_ATTEMPTS";

        public Identity(Map<String, Object> data) {
            super(data);
        }

        public Identity(GsonPreferenceStore store){
            super(store);
        }
    }

    /**
     * Record for the new cipher key, stored under CipherDataManager_TAG. Its constants also build
     * the AndroidKeyStore alias, the keystore file name and the key password.
     */
    public static class CipherData {
        public static final String cipherDataTag = "CipherDataManager_TAG";
        protected static final String cipherKeyAlias = "cipher_key_alias";
        public static final String cipherPublicPassword = "cipher_key_public_password";
        protected static final String keyEntriesKey = "KEY_ENTRIES";
        private static final String cryptoStoreImpl = "CRYPTOSTORE_IMPL";
        private static final String keystorePolicyKey = "KEYSTORE_POLICY";

        private Map<String, Object> data;

        public CipherData(){
            this(new HashMap<String, Object>());
        }

        public CipherData(Map<String,Object> data){
            this.data = data;
        }

        public CipherData(GsonPreferenceStore store){
            this(store.readMap(cipherDataTag));
        }

        public Map<String, Object> getData() {
            return data;
        }

        public String getCryptoStoreImpl() {
            return  (String)data.get(cryptoStoreImpl);
        }

        public void setCryptoStoreImpl(String cryptoStoreImpl) {
            data.put(CipherData.cryptoStoreImpl, cryptoStoreImpl );
        }

        /**
         * Replaces KEY_ENTRIES with a new map holding only this entry under cipher_key_alias. The
         * KeyInfo's own map is stored, not copied.
         */
        public void setKeyInfo(KeyInfo keyInfo) {
            Map<String, Object> keyEntries = new HashMap<>();
            keyEntries.put(cipherKeyAlias, keyInfo.getData());
            data.put(keyEntriesKey, keyEntries);
        }

        public void setKeystorePolicy(String value) {
            data.put(keystorePolicyKey, value);
        }

    }

    public static class KeyInfo extends DataVersion05.KeyInfo {
        public KeyInfo(String keystore, String type, int algorithmSize) {
            super(keystore, type, algorithmSize);
        }

        public KeyInfo(Map<String, Object> data) {
            super(data);
        }
    }

    public static class Password extends DataVersion05.Password {
        public Password(Map<String, Object> data) {
            super(data);
        }
    }
}
