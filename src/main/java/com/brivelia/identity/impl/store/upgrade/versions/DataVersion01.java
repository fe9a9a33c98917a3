/*
 * Data version "1", whose migrateData wipes older identity storage. It clears the named
 * preferences store and deletes the legacy device key file. It then removes sign identity material
 * either as Android keystore entries or as a legacy file, depending on the API level.
 * performUpgrade always throws UnsupportedOperationException.
 */
package com.brivelia.identity.impl.store.upgrade.versions;

import android.content.Context;
import android.os.Build;

import com.brivelia.identity.impl.store.upgrade.AbstractDataVersion;
import com.brivelia.identity.impl.store.upgrade.DataVersion;
import com.brivelia.identity.impl.store.upgrade.KeyStoreWrapper;

import io.reactivex.Completable;

public class DataVersion01 extends AbstractDataVersion {
    private static final String PREFS_NAME2 = "com.brivelia.SharedPreferencesStore.PREFS";
    private static final String LEGACY_CRYPTO_PREFIX = "com.brivelia.CryptoStore.V8";
    private static final String CRYPTO_PREFIX = "com.brivelia.cryptoStore.";
    private static final String SIGN_IDENTITY_TAG = "SignIdentityData_TAG";
    private static final String DEVICE_KEY_TAG = "DeviceKeyData_TAG";

    public DataVersion01(Context context) {
        super(context, "1");
    }

    private void deleteKeystoreEntries() throws Exception {
        // Removes every Android keystore alias under the lowercase crypto prefix, whatever its id
        // or tag.
        KeyStoreWrapper wrapper = KeyStoreWrapper.create(KeyStoreWrapper.KeyStoreType.ANDROID);
        wrapper.deleteEntriesWithPrefix(CRYPTO_PREFIX);
    }

    private void deleteDeviceKeyFile() {
        context.deleteFile(LEGACY_CRYPTO_PREFIX + "." + DEVICE_KEY_TAG);
    }

    private void deleteSignIdentityFile() {
        context.deleteFile(LEGACY_CRYPTO_PREFIX + "." + SIGN_IDENTITY_TAG);
    }

    @Override
    protected void migrateData() throws Exception {
        openStore(PREFS_NAME2).clearAll();

        deleteDeviceKeyFile();

        // From JELLY_BEAN_MR2 (API 18), where the AndroidKeyStore provider is available, keystore
        // entries are deleted. Below that level, the legacy sign identity file is deleted instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            deleteKeystoreEntries();
        } else {
            deleteSignIdentityFile();
        }
    }

    @Override
    protected Completable performUpgrade(DataVersion previous) {
        throw new UnsupportedOperationException();
    }
}
