/*
 * Data version "3". migrateData wipes the preference store, the Android keystore entries and the
 * legacy files for the sign identity and device key tags. performUpgrade renames the stored
 * discovery template key in the ESIGP record. The inner Device class reads the version-3 device
 * key record and recovers its AES key by RSA-unwrapping the stored blob with a private key from
 * the legacy "UBER" key store file, so DataVersion04 can hash it. Device reads through the
 * enclosing instance's store and context, so it needs a DataVersion03 instance.
 */
package com.brivelia.identity.impl.store.upgrade.versions;

import android.content.Context;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.brivelia.identity.identity.CryptoStoreAuthenticationException;
import com.brivelia.identity.impl.store.upgrade.AbstractDataVersion;
import com.brivelia.identity.impl.store.upgrade.DataVersion;
import com.brivelia.identity.impl.store.upgrade.KeyStoreWrapper;

import io.reactivex.Completable;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.spongycastle.util.encoders.Hex;

public class DataVersion03 extends AbstractDataVersion {
    public static final String DEVICE_KEY_TAG = "DeviceKeyData_TAG";
    public static final String SIGN_IDENTITY_TAG = "SignIdentityData_TAG";
    public static final String KEYSTORE_IMPL_KEY = "KEYSTORE_IMPL";
    public static final String CRYPTO_STORE_PREFIX = "com.brivelia.CryptoStore.V8";

    private static final String PREFIX = "com.brivelia.cryptoStore.";
    private static final String ESIGP_TAG = "ESigPData_TAG";
    private static final String ESIGP_TEMPLATE_KEY = "com.brivelia.useridentity.ESIGP_TEMPLATE";

    public DataVersion03(Context context) {
        super(context, "3");
    }

    private void deleteTagFiles(String tag) {
        // Deletes both spellings, with and without a dot between prefix and tag. deleteFile on a
        // missing file just returns false.
        context.deleteFile(CRYPTO_STORE_PREFIX + "." + tag);
        context.deleteFile(CRYPTO_STORE_PREFIX + tag);
    }

    @Override
    protected void migrateData() throws Exception {
        getStore().clearAll();

        deleteKeyStoreFile(SIGN_IDENTITY_TAG);
        deleteKeyStoreFile(DEVICE_KEY_TAG);

        deleteTagFiles(SIGN_IDENTITY_TAG);
        deleteTagFiles(DEVICE_KEY_TAG);
    }

    private void deleteKeyStoreFile(String tag) throws Exception {
        // Removes only aliases that start with the prefix, the tag and an underscore, which is the
        // alias pattern AndroidKeyStoreBackend reads.
        KeyStoreWrapper.create(KeyStoreWrapper.KeyStoreType.ANDROID).deleteEntriesWithPrefix(PREFIX + tag + "_");
    }

    @Override
    protected Completable performUpgrade(DataVersion previous) {
        return Completable.fromAction(this::runTemplateMigration);
    }

    private void runTemplateMigration() throws Exception {
        renameTemplateKey();
    }

    private void renameTemplateKey() {
        Map<String, Object> esigpData = getStore().readMap(ESIGP_TAG);

        Map<String, Object> templates = (Map<String, Object>)esigpData.get("DATA");
        // A missing DATA entry means there are no templates to rename.
        if (templates == null) {
            return;
        }

        // The public discovery key is tried first, and the internal one only when the public one
        // is absent. With neither, the store is left untouched.
        String templateKey = DataVersion02.DISCOVERY_TEMPLATE;
        Object template = templates.get(templateKey);
        if (template == null) {
            templateKey = DataVersion02.INTERNAL_DISCOVERY_TEMPLATE;
            template = templates.get(templateKey);
            if (template == null) {
                return;
            }
        }

        // Put runs before remove, so the template is never missing from the map. templates is the
        // map nested inside esigpData, so writing esigpData saves the change.
        templates.put(ESIGP_TEMPLATE_KEY, template);

        templates.remove(templateKey);

        getStore().write(ESIGP_TAG, esigpData);
    }


    public class Device {
        public static final String DEVICE_KEY_BLOB_KEY = "DEVICE_KEY_BLOP";
        private static final String PUBLIC_PASSWORD_KEY = "device_key_public_password";
        private static final String CIPHER_KEY_ALIAS = "device_key_cipher_key";
        private static final String RSA_TRANSFORM = "RSA/ECB/PKCS1Padding";
        private static final String AES_ALGORITHM = "AES";

        private Map<String, Object> data;

        public Device() {
            // Read once at construction. getData returns this same map, so edits by callers change
            // it directly.
            data = (Map<String, Object>) getStore().read(DEVICE_KEY_TAG, new TypeToken<Map<String, Object>>(){}.getType());
        }

        private SecretKey deriveDeviceKey() throws Exception {
            String deviceKeyBlob = getDeviceKeyBlob();
            // A record without a blob yields null, which computeKeyHash passes on as a null hash.
            if (deviceKeyBlob == null) {
                return null;
            }
            byte[] wrappedKey = Base64.decode(deviceKeyBlob, Base64.DEFAULT);
            KeyStore keyStore = loadDeviceKeyStore();

            // The private key under the cipher alias is protected by the same fixed password as
            // the file.
            return unwrapKey(
                    wrappedKey,
                    (PrivateKey) keyStore.getKey(CIPHER_KEY_ALIAS, PUBLIC_PASSWORD_KEY.toCharArray())
            );
        }

        private KeyStore loadDeviceKeyStore() throws Exception {
            KeyStore keyStore = KeyStore.getInstance("UBER");
            FileInputStream certStore = null;
            try {
                certStore = context.openFileInput(CRYPTO_STORE_PREFIX + "." + DEVICE_KEY_TAG);
                keyStore.load(certStore, PUBLIC_PASSWORD_KEY.toCharArray());
            } catch (IOException e) {
                throw new CryptoStoreAuthenticationException(e);
            } finally {
                if (certStore != null) {
                    certStore.close();
                }
            }
            return keyStore;
        }

        public Map<String, Object> getData() {
            return data;
        }

        public String computeKeyHash() throws Exception {
            SecretKey key = deriveDeviceKey();
            if (key == null) {
                return null;
            }
            MessageDigest hash = MessageDigest.getInstance("SHA-256");
            // getEncoded gives the raw AES key bytes, and their SHA-256 digest of 32 bytes becomes
            // 64 lowercase hex characters.
            byte[] digest = hash.digest(key.getEncoded());
            return Hex.toHexString(digest);
        }

        public String getDeviceKeyBlob() {
            return (String) data.get(DEVICE_KEY_BLOB_KEY);
        }

        public String getKeystoreImpl() {
            return (String) data.get(KEYSTORE_IMPL_KEY);
        }

        private SecretKey unwrapKey(byte[] bytes, PrivateKey privateKey) throws Exception {
            Cipher cipher = Cipher.getInstance(RSA_TRANSFORM);
            cipher.init(Cipher.UNWRAP_MODE, privateKey);
            return (SecretKey) cipher.unwrap(bytes, AES_ALGORITHM, Cipher.SECRET_KEY);
        }
    }
}
