/*
 * Data version "4" upgrades version-3 data. It rejects key stores that are not software, rewrites
 * the device key and sign identity records under renamed keys with the "sfly_software" label, and
 * commits both through one editor. It then renames the legacy crypto store files to the new
 * prefix. Any failure after the check clears both versions' data and rethrows. performUpgrade
 * defers this into a Completable and needs previous to be a DataVersion03.
 */
package com.brivelia.identity.impl.store.upgrade.versions;

import android.content.Context;

import com.brivelia.identity.impl.store.upgrade.AbstractDataVersion;
import com.brivelia.identity.impl.store.upgrade.DataVersion;
import com.brivelia.identity.impl.store.upgrade.FileUtils;
import com.brivelia.identity.impl.store.upgrade.GsonPreferenceStore;
import com.brivelia.identity.store.UnUpdatableDataException;

import io.reactivex.Completable;

import java.util.Map;

public class DataVersion04 extends AbstractDataVersion {
    private static final String DEVICE_KEY_TAG = "DeviceKeyData_TAG";
    private static final String DEVICE_ID_HASH = "DEVICE_ID_HASH";
    private static final String DEVICE_KEY_BLOB = "DEVICE_KEY_BLOB";
    public static final String CRYPTOSTORE_IMPL = "CRYPTOSTORE_IMPL";
    private static final String SIGN_IDENTITY_TAG = "SignIdentityData_TAG";
    private static final String PREFIX = "com.brivelia.cryptoStore.";

    public DataVersion04(Context context) {
        super(context, "4");
    }

    private void migrateDeviceData(DataVersion03.Device deviceV3, GsonPreferenceStore.PreferencesEditor preferencesEditor) throws Exception {
        Map<String, Object> data = deviceV3.getData();

        // The hash must be computed before the blob is renamed, because computeKeyHash reads
        // DEVICE_KEY_BLOP from this same map.
        String deviceKeyHash = deviceV3.computeKeyHash();
        if (deviceKeyHash != null) {
            data.put(DEVICE_ID_HASH, deviceKeyHash);
        }

        String deviceKeyBlob = deviceV3.getDeviceKeyBlob();
        if (deviceKeyBlob != null) {
            // Moves the same Base64 value from DEVICE_KEY_BLOP to DEVICE_KEY_BLOB.
            data.remove(DataVersion03.Device.DEVICE_KEY_BLOB_KEY);
            data.put(DEVICE_KEY_BLOB, deviceKeyBlob);
        }

        data.remove(DataVersion03.KEYSTORE_IMPL_KEY);
        // Set every time, whereas the sign identity record gets it only if it had the old key. The
        // value matches the StoreType.SOFTWARE label.
        data.put(CRYPTOSTORE_IMPL, "sfly_software");

        preferencesEditor.put(DEVICE_KEY_TAG, data);
    }

    private void migrateFromV3(DataVersion previous) throws Exception {
        // Throws ClassCastException if previous is not a DataVersion03.
        DataVersion03 oldVersion = (DataVersion03) previous;

        Map<String, Object> signIdentities = getStore().readMap(SIGN_IDENTITY_TAG);
        DataVersion03.Device oldDevice = oldVersion.new Device();

        String signIdentitiesKeystoreImpl = (String) signIdentities.get(DataVersion03.KEYSTORE_IMPL_KEY);
        String deviceKeystoreImpl = oldDevice.getKeystoreImpl();

        // A missing implementation key counts as software. Any other value in either record clears
        // the version-3 data and stops the upgrade.
        if ((signIdentitiesKeystoreImpl != null && !signIdentitiesKeystoreImpl.equals("software")) ||
                (deviceKeystoreImpl != null && !deviceKeystoreImpl.equals("software"))) {
            oldVersion.clear();
            throw new UnUpdatableDataException("Can't update not software KeyStores");
        }
        try {
            GsonPreferenceStore.PreferencesEditor preferencesEditor = getStore().openEditor();
            migrateDeviceData(oldDevice, preferencesEditor);
            migrateSignIdentityData(signIdentities, preferencesEditor);
            preferencesEditor.commit();

            // Files are moved only after the commit, so a failure while building the records
            // leaves them under their old names.
            moveCryptoStoreFiles();
        } catch (Exception e) {
            oldVersion.clear();
            clear();
            throw e;
        }
    }

    @Override
    protected void migrateData() {
    }

    @Override
    protected Completable performUpgrade(final DataVersion previous) {
        return Completable.fromAction(() -> runMigration(previous));
    }

    private void runMigration(final DataVersion previous) throws Exception {
        migrateFromV3(previous);
    }

    protected void moveCryptoStoreFiles() {
        // For example, com.brivelia.CryptoStore.V8.DeviceKeyData_TAG becomes
        // com.brivelia.cryptoStore.DeviceKeyData_TAG. That is the file SoftwareKeyStoreBackend
        // opens for the id DeviceKeyData_TAG.
        FileUtils.renameFile(
                context,
                DataVersion03.CRYPTO_STORE_PREFIX + "." + DEVICE_KEY_TAG,
                PREFIX + DEVICE_KEY_TAG
        );

        FileUtils.renameFile(
                context,
                DataVersion03.CRYPTO_STORE_PREFIX + "." + SIGN_IDENTITY_TAG,
                PREFIX + SIGN_IDENTITY_TAG
        );
    }

    private void migrateSignIdentityData(Map<String, Object> signIdentitiesData, GsonPreferenceStore.PreferencesEditor preferencesEditor) {
        if(signIdentitiesData.get(DataVersion03.KEYSTORE_IMPL_KEY) != null) {

            signIdentitiesData.remove(DataVersion03.KEYSTORE_IMPL_KEY);
            signIdentitiesData.put(CRYPTOSTORE_IMPL, "sfly_software");
        }

        preferencesEditor.put(SIGN_IDENTITY_TAG, signIdentitiesData);
    }
}
