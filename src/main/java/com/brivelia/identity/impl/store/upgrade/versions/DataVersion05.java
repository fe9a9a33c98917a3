/*
 * Upgrades stored identity data to version 5 by rewriting every key entry in the signed identity
 * record: each entry gets the identity's crypto store label as its keystore, an algorithm size of
 * -1 and the type "RSA", and the whole record is then written back under its tag. The nested
 * classes are thin views over maps read from the preference store. Their setters write into the
 * very map objects they wrap, so changes made through them show up in the parent record that is
 * later written. Device reads the device key data and unwraps the AES device key for the next
 * version's upgrade.
 */
package com.brivelia.identity.impl.store.upgrade.versions;

import android.content.Context;
import android.util.Base64;

import com.brivelia.identity.impl.store.upgrade.AbstractDataVersion;
import com.brivelia.identity.impl.store.upgrade.DataVersion;
import com.brivelia.identity.impl.store.upgrade.GsonPreferenceStore;
import com.brivelia.identity.impl.store.upgrade.KeyStoreWrapper;

import io.reactivex.Completable;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public class DataVersion05 extends AbstractDataVersion {
    /**
     * Prefix for both the software keystore file name and the AndroidKeyStore alias of the device
     * cipher key.
     */
    private static final String cryptoStorePrefix = "com.brivelia.cryptoStore.";

    public DataVersion05(Context context) {
        super(context, "5");
    }

    @Override
    protected Completable performUpgrade(DataVersion fromVersion){
        // The work is deferred until the Completable is subscribed, and any exception from
        // upgradeKeys reaches the subscriber as its error.
        return Completable.fromAction(() -> upgradeKeys());
    }

    @Override
    protected void migrateData() {

    }

    private void upgradeKeys() throws Exception {
        upgradeKeyEntries();
    }

    /**
     * Returns without writing when the record has no KEY_ENTRIES map. Each value must be a map, or
     * the cast throws ClassCastException. KeyInfo wraps that map in place, so the setters change
     * entries inside identity.getData(), and the single write at the end persists them all.
     */
    private void upgradeKeyEntries(){
        Identity identity = new Identity(getStore());
        Map<String, Object> keyEntries = identity.getKeyEntries();
        if (keyEntries == null)
            return;

        // Read once before the loop, so every entry gets the same label, which is null when the
        // record has none.
        String cryptoStore = (String) identity.getData().get(Identity.cryptoStoreImpl);
        for (Object obj : keyEntries.values()) {
            KeyInfo keyEntry = new KeyInfo((Map<String,Object>) obj);
            keyEntry.setKeystore(cryptoStore);
            keyEntry.setAlgorithmSize(-1);
            keyEntry.setType("RSA");
        }
        getStore().write(Identity.signIdentityDataTag, identity.getData());
    }

    /**
     * Inner rather than static, because it needs an enclosing DataVersion05 for getStore() and
     * context. Its keyData is read when the object is built.
     */
    public class Device {
        public static final String cryptoStoreImpl = "CRYPTOSTORE_IMPL";
        private static final String deviceKeyDataTag = "DeviceKeyData_TAG";
        private static final String deviceKeyBlob = "DEVICE_KEY_BLOB";
        private static final String devicePublicPassword = "device_key_public_password";
        private static final String rsaTransform = "RSA/ECB/PKCS1Padding";
        private static final String aesAlgorithm = "AES";
        private static final String cipherKeyAlias ="device_key_cipher_key";

        private Map<String, Object> keyData = getStore().readMap(deviceKeyDataTag);

        public String getCryptoStoreImpl(){
            return (String) keyData.get(Device.cryptoStoreImpl);
        }
        public Map<String, Object> getKeyData(){
           return keyData;
        }

        /**
         * Returns null when no crypto store label is stored. "sfly_software" means the RSA cipher
         * key sits in a keystore file named by prefix plus tag; any other label means
         * AndroidKeyStore. In both cases the cipher key is deleted right after the unwrap, even if
         * the unwrap returned null, so the caller must keep the returned key. If the unwrap
         * throws, nothing is deleted.
         */
        public SecretKey loadDeviceKey() throws Exception {
            String cryptoStore = getCryptoStoreImpl();
            if (cryptoStore == null)
                return null;

            SecretKey key;
            if(cryptoStore.equals("sfly_software")){
                key = unwrapKey(
                        (new KeyStoreWrapper(context,  cryptoStorePrefix + deviceKeyDataTag , devicePublicPassword)).getKeyStore(),
                        cipherKeyAlias);
                context.deleteFile(cryptoStorePrefix + deviceKeyDataTag);
            }
            else {
                KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
                // An AndroidKeyStore must be loaded, here with no parameters, before it can be
                // queried.
                androidKeyStore.load(null);
                // Alias is prefix + tag + "_" + alias, e.g.
                // "com.brivelia.cryptoStore.DeviceKeyData_TAG_device_key_cipher_key".
                key = unwrapKey(androidKeyStore, cryptoStorePrefix + deviceKeyDataTag + "_" + cipherKeyAlias);
                androidKeyStore.deleteEntry(cryptoStorePrefix + deviceKeyDataTag + "_" + cipherKeyAlias);
            }


            return key;
        }

        /**
         * Decodes DEVICE_KEY_BLOB from Base64, fetches the private key under the alias with
         * devicePublicPassword as the entry password, and unwraps the blob with
         * RSA/ECB/PKCS1Padding into an AES key. Returns null when the blob is missing or the alias
         * holds no key.
         */
        private SecretKey unwrapKey(KeyStore keyStore, String alias) throws Exception {
            SecretKey key;
            String wrappedKey = (String) keyData.get(deviceKeyBlob);
            if (wrappedKey == null)
                return null;
            byte[] encryptedKey = Base64.decode(wrappedKey, Base64.DEFAULT);
            // The cast throws if the alias holds a key that is not a private key.
            PrivateKey cipherKey = (PrivateKey) keyStore.getKey(alias, devicePublicPassword.toCharArray());
            if (cipherKey == null)
                return null;
            Cipher cipher = Cipher.getInstance(rsaTransform);
            cipher.init(Cipher.UNWRAP_MODE, cipherKey);
            key = (SecretKey) cipher.unwrap(encryptedKey, aesAlgorithm,
                    Cipher.SECRET_KEY);
            return key;
        }
    }

    /**
     * View over the record stored under signIdentityDataTag; getters hand out the nested objects
     * of that map, not copies.
     */
    public static class Identity {
        public static final String signIdentityDataTag = "SignIdentityData_TAG";
        protected static final String cryptoStoreImpl = "CRYPTOSTORE_IMPL";
        private static final String keyEntriesKey = "KEY_ENTRIES";
        public static final String passwordDataKey = "PWD_DATA";

        protected Map<String, Object> data;

        public Map<String, Object> getData(){ return data; }

        public String getCryptoStoreImpl(){
           return (String) data.get(cryptoStoreImpl);
        }
        /**
         * Null both when KEY_ENTRIES is absent and when it holds something other than a map.
         */
        public Map<String, Object> getKeyEntries() {
            Object entries = data.get(keyEntriesKey);
            if (!(entries instanceof Map))
                return null;
            return (Map<String, Object>) entries;

        }
        /**
         * Wraps the nested PWD_DATA map itself, so Password setters change the identity record.
         */
        public Password getPassword(){
            Object pwd = data.get(passwordDataKey);
            if (!(pwd instanceof Map))
                return null;
            return new Password((Map<String, Object>) pwd);
        }
        public Identity(Map<String, Object> data){
            this.data = data;
        }

        public Identity(GsonPreferenceStore preferences){
            this(preferences.readMap(signIdentityDataTag));
        }
    }

    /**
     * Salt and secure values as strings; version 6 replaces them with Base64 RSA ciphertext.
     */
    public static class Password {
        private static final String saltKey = "PWD_SALT";
        private static final String secureKey = "PWD_SECURE";
        protected Map<String, Object> data;

        public Map<String, Object> getData(){ return data; }

        public String getSalt(){
            return (String) data.get(saltKey);
        }

        public String getSecure(){
            return (String) data.get(secureKey);
        }
        public void setSalt(String salt){
            data.put(saltKey, salt);
        }

        public void setSecure(String secure){
            data.put(secureKey, secure);
        }


        public Password(Map<String, Object> data){
            this.data = data;
        }
    }

    /**
     * The three-argument constructor starts from a new HashMap, while the map constructor wraps an
     * existing entry so that setters write through.
     */
    public static class KeyInfo {
        protected Map<String, Object> data;
        private static final String typeKey = "type";
        private static final String keystoreKey = "keystore";
        protected static final String algorithmSizeKey = "algorithm_size";

        public Map<String, Object> getData(){ return data; }

        public String getKeystore() {
            return (String) data.get(keystoreKey);
        }

        public Integer getAlgorithmSize() { return (Integer) data.get(algorithmSizeKey); }
        public String getType(){
            return (String) data.get(typeKey);
        }
        public void setKeystore(String keystore){
            data.put(keystoreKey, keystore);
        }

        /**
         * Stored boxed as an Integer, which getAlgorithmSize casts back.
         */
        public void setAlgorithmSize(int algorithmSize){ data.put(algorithmSizeKey, algorithmSize); }

        public void setType(String type){
            data.put(typeKey, type);
        }

        public KeyInfo(String keystore, String type, int algorithmSize) {
            this(new HashMap<String, Object>());
            setType(type);
            setKeystore(keystore);
            setAlgorithmSize(algorithmSize);
        }

        public KeyInfo(Map<String, Object> data){
            this.data = data;
        }
    }
}
