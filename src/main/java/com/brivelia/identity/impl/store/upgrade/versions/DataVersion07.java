/*
 * Upgrades data to version 7. A software cipher keystore is re-saved under an empty password, and
 * AndroidKeyStore labels in the identity record become "android_keystore". The password record and
 * failed-attempt counter move out of the identity into a separate pin entry, and the upgrade tag
 * gets software version "1" when the identity has key entries and no version yet. The identity map
 * is changed in memory, then written with the pin and tag entries through one editor. Any failure
 * clears this and the previous version and rethrows.
 */
package com.brivelia.identity.impl.store.upgrade.versions;

import android.content.Context;

import com.brivelia.identity.impl.store.upgrade.AbstractDataVersion;
import com.brivelia.identity.impl.store.upgrade.DataVersion;
import com.brivelia.identity.impl.store.upgrade.GsonPreferenceStore;
import com.brivelia.identity.impl.store.upgrade.keystore.backend.KeyStoreFactory;
import com.brivelia.identity.impl.store.upgrade.keystore.backend.SoftwareKeyStoreBackend;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.Map;

public class DataVersion07 extends AbstractDataVersion{
    private static final String softwareVersionKey = "SOFTWARE_VERSION";

    /**
     * Adds a setter that writes the crypto store label into the wrapped identity map.
     */
    private static class Identity extends DataVersion06.Identity {
        public Identity(Map<String, Object> data) {
            super(data);
        }

        public void setCryptoStoreImpl(String value){
            data.put(DataVersion06.Identity.cryptoStoreImpl, value);
        }
    }

    private static class CipherData extends DataVersion06.CipherData {
        /**
         * New password given to the software cipher keystore.
         */
        public static final String emptyString = "";
        public CipherData(GsonPreferenceStore store) {
            super(store);
        }
    }

    public static class Password {
        /**
         * Preference key for the extracted pin record.
         */
        private static final String pinKey = "com.brivelia.mobilesdk.pin";
        private static final String failedAttemptsKey = "FAILED_ATTEMPTS";
    }

    /**
     * Removes PWD_DATA and FAILED_ATTEMPTS from the identity map itself, so they are gone when
     * that map is written. The counter is kept as an Integer only when stored as a numeric string:
     * "3" becomes 3, while "three" or a non-string value is dropped. Returns null when nothing was
     * found, so no pin entry is written.
     */
    private Map<String, Object> extractPinData(DataVersion06.Identity identity){
        Map<String, Object> data = identity.getData();
        Object pwdData = data.remove(DataVersion05.Identity.passwordDataKey);
        Object failedAttemptsData = data.remove(DataVersion06.Identity.failedAttemptsKey);

        Map<String, Object> pinData = new HashMap<>();
        if (pwdData != null && pwdData instanceof Map)
            pinData.putAll((Map<String, Object>) pwdData);

        if (failedAttemptsData != null && failedAttemptsData instanceof String) {
            try {
                pinData.put(Password.failedAttemptsKey, Integer.parseInt((String) failedAttemptsData));
            } catch (Exception e) {
                // an unparsable counter is dropped
            }
        }

        if(pinData.isEmpty())
            pinData = null;

        return pinData;
    }

    private void migrate(DataVersion oldVersion) throws Exception{
        DataVersion06.Identity identity = new DataVersion06.Identity(getStore());
        try {
            // The keystore password change is saved by its backend directly, not through the
            // editor commit.
            clearSoftwareCipher();
            updateCryptoStoreImpl(identity);
            Map<String, Object> pinData = extractPinData(identity);
            Object upgradeData = updateUpgradeTag(identity);

            GsonPreferenceStore.PreferencesEditor writer = getStore().openEditor();
            writer.put(DataVersion05.Identity.signIdentityDataTag, identity.getData());

            if (pinData != null)
                writer.put(Password.pinKey, pinData);

            if (upgradeData != null)
                writer.put("UPGRADE_TAG", upgradeData);

            writer.commit();
        }catch(Exception e){
            oldVersion.clear();
            clear();
            throw e;
        }
    }

    /**
     * Acts only when the cipher data label maps to SOFTWARE. The keystore is loaded with the old
     * cipherPublicPassword before changePassword re-protects it.
     */
    private void clearSoftwareCipher() throws Exception{
        DataVersion06.CipherData data = new DataVersion06.CipherData(getStore());
        String cryptoStore = data.getCryptoStoreImpl();
        if(cryptoStore != null) {
            if (KeyStoreFactory.StoreType.fromLabel(cryptoStore) == KeyStoreFactory.StoreType.SOFTWARE) {
                SoftwareKeyStoreBackend backend = new SoftwareKeyStoreBackend(context,
                        DataVersion06.CipherData.cipherDataTag,
                        DataVersion06.CipherData.cipherPublicPassword.toCharArray());
                backend.load();
                backend.changePassword(CipherData.emptyString.toCharArray());
                backend.save();
            }
        }
    }

    public DataVersion07(Context context) {
        super(context, "7");
    }

    @Override
    protected Completable performUpgrade(DataVersion fromVersion) {
        return Completable.fromAction( () -> migrate(fromVersion) );
    }

    /**
     * Only the two AndroidKeyStore labels are rewritten; "sfly_software" or any other value stays
     * as is.
     */
    private void updateCryptoStoreImpl(DataVersion06.Identity identity){
        String cryptoStore = identity.getCryptoStoreImpl();
        if (cryptoStore == null)
            return;
        if (cryptoStore.equals("and_hardware") ||
                cryptoStore.equals("and_software"))
            new Identity(identity.getData()).setCryptoStoreImpl("android_keystore");
    }

    /**
     * Returns the map to write, or null for no write. An existing SOFTWARE_VERSION leaves the tag
     * alone; otherwise version "1" is added only when the identity has at least one key entry.
     */
    private Object updateUpgradeTag( DataVersion06.Identity identity) throws Exception {
        Map<String, Object> data = getStore().readMap("UPGRADE_TAG");
        String softwareVersion = (String) data.get(softwareVersionKey);
        if (softwareVersion != null){
            return null;
        }
        if (identity.getKeyEntries() != null && !identity.getKeyEntries().isEmpty()){
            data.put(softwareVersionKey, "1");
            return data;
        }
        return null;
    }

    @Override
    protected void migrateData() {

    }
}
