/*
 * Checks that the identity manager upgrades stored data left by each older store version, clears
 * data it cannot keep or upgrade, and wipes keys and data on delete. Each upgrade case writes
 * preferences and key store files in the layout of one version, runs the store's upgrade through
 * an Outcome, and then checks the version tag, the device id and key, the PIN's failed attempt
 * count and the identity certificate. The preference file that `prefs` reads and writes is the
 * same one the manager uses, so the tests can set up and inspect its entries directly.
 */
package com.brivelia.identity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.brivelia.identity.Enrolment.Outcome;
import com.brivelia.identity.core.ManagerComponents;
import com.brivelia.identity.impl.store.upgrade.GsonPreferenceStore;
import com.brivelia.identity.password.Password;
import com.brivelia.identity.password.PasswordNotInitializedException;
import com.brivelia.identity.rap.RegistrationProtocolVersion;
import com.brivelia.identity.store.UnUpdatableDataException;
import com.brivelia.stubs.SignatureProviderStub;
import com.brivelia.useridentity.credentials.CertificateUtils;

import java.io.FileOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.spongycastle.util.encoders.Hex;

/** The PIN, the upgrade of stored data and the wipe, through the manager. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Also the password of the old identity key store file written by `storeVersion`, so this PIN
     * is what opens that file during the upgrade.
     */
    private static final byte[] PIN = "1234".getBytes();
    private final Application app = RuntimeEnvironment.getApplication();
    private final GsonPreferenceStore prefs = new GsonPreferenceStore(app, "com.brivelia.SharedPreferencesStore.PREFS");
    private SignatureProviderStub stub;

    @Before
    public void start() throws Exception {
        // Each test gets its own stub, which `stop()` shuts down after the test.
        stub = new SignatureProviderStub(0);
    }

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void upgradesTheDataOfEachOlderVersion() throws Exception {
        KeyPair rsa = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Certificate certificate = CertificateUtils.generateSelfSignedCertificate(rsa, "SHA256WithRSAEncryption");
        // Each pass clears the preferences and app files after building its manager, so one
        // version's data never leaks into the next pass.
        for (int version = 1; version <= 6; version++) {
            IdentityManager manager = Enrolment.manager(stub, RegistrationProtocolVersion.V1);
            app.getSharedPreferences("com.brivelia.SharedPreferencesStore.PREFS", Context.MODE_PRIVATE).edit().clear().commit();
            Arrays.stream(app.fileList()).forEach(app::deleteFile);
            SecretKey deviceKey = storeVersion(version, rsa, certificate);

            // A successful upgrade completes the Outcome with null; the message names the version
            // that failed.
            assertNull("from " + version, upgrade(manager));
            // Every starting version ends at version 7.
            assertEquals("7", prefs.readMap("UPGRADE_TAG").get("VERSION"));
            // The device id is the hex SHA-256 of the raw AES key, as written under DEVICE_ID_HASH
            // for versions 4 to 6; versions 1 to 3 store no hash, yet the id must still come out
            // as this digest.
            assertEquals(Hex.toHexString(MessageDigest.getInstance("SHA-256").digest(deviceKey.getEncoded())),
                    manager.store().getDeviceId());
            // A second set of components built on the same app must unwrap exactly the AES key
            // written by `storeVersion`, which shows the key moved to the new key store intact.
            assertArrayEquals(deviceKey.getEncoded(), ManagerComponents.create2(app,
                    Enrolment.configuration(stub, RegistrationProtocolVersion.V1).build()).getKeystoreManager().getKey().getEncoded());
            // The first PIN entered opens the old PIN-protected key store: a wrong one counts.
            Password pin = manager.passwords().get("");
            // The stored count was "1", so one wrong PIN makes it 1 + 1 = 2.
            assertFalse(pin.verify("0000".getBytes()));
            assertEquals(2, pin.getFailedAttempts());
            // A correct PIN resets the count to zero.
            assertTrue(pin.verify(PIN));
            assertEquals(0, pin.getFailedAttempts());
            // The identity must still expose the certificate saved in the old identity key store
            // file.
            assertEquals(certificate, manager.identities().get().get(0).getSignIdentities().iterator().next().getCertificate());
        }
    }

    /**
     * What a software-store device of that version left: the device key wrapped by an RSA cipher
     * key in its key store file, and an identity whose key store file the PIN protects.
     */
    private SecretKey storeVersion(int version, KeyPair rsa, Certificate certificate) throws Exception {
        // Versions 1 to 3 use file names with a different prefix, which also differs in letter
        // case.
        String files = version <= 3 ? "com.brivelia.CryptoStore.V8." : "com.brivelia.cryptoStore.";
        // Only version 6 keeps the RSA key that wraps the device key under the CipherDataManager
        // names; versions 1 to 5 keep it under the DeviceKeyData names.
        boolean cipherData = version == 6;
        saveKeyStore(files + (cipherData ? "CipherDataManager_TAG" : "DeviceKeyData_TAG"),
                cipherData ? "cipher_key_public_password" : "device_key_public_password",
                cipherData ? "cipher_key_alias" : "device_key_cipher_key", rsa, certificate);
        // The identity key store is protected by the PIN itself, unlike the device key store,
        // which uses a fixed password.
        saveKeyStore(files + "SignIdentityData_TAG", "1234", "sign", rsa, certificate);
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey deviceKey = generator.generateKey();
        // The AES device key is wrapped with the RSA public key, so an upgrade has to load the
        // private key from the key store file to unwrap it.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.WRAP_MODE, rsa.getPublic());
        // Android's DEFAULT flag wraps the Base64 output in lines, so the stored blob contains
        // newlines.
        String blob = Base64.encodeToString(cipher.wrap(deviceKey), Base64.DEFAULT);
        String storeKey = version <= 3 ? "KEYSTORE_IMPL" : "CRYPTOSTORE_IMPL";
        String store = version <= 3 ? "software" : "sfly_software";
        // The entry name is spelled DEVICE_KEY_BLOP for versions 1 to 3 and DEVICE_KEY_BLOB from
        // version 4; the map is copied into a HashMap because `Map.of` cannot take the later `put`
        // calls.
        Map<String, Object> device = new HashMap<>(Map.of(version <= 3 ? "DEVICE_KEY_BLOP" : "DEVICE_KEY_BLOB", blob));
        if (version >= 4) {
            device.put("DEVICE_ID_HASH", Hex.toHexString(MessageDigest.getInstance("SHA-256").digest(deviceKey.getEncoded())));
        }
        // Versions 1 to 5 record the store type in the device entry; version 6 records it in a
        // separate CipherDataManager entry that also describes the RSA key.
        if (!cipherData) {
            device.put(storeKey, store);
        } else {
            prefs.write("CipherDataManager_TAG", Map.of(storeKey, store, "KEY_ENTRIES", Map.of("cipher_key_alias",
                    Map.of("keystore", store, "type", "RSA", "algorithm_size", 2048))));
        }
        prefs.write("DeviceKeyData_TAG", device);
        // Before version 5 the "sign" key entry is empty, and from version 5 it names its store,
        // type and size; the PIN data and a failed count of "1" still sit inside the identity
        // entry.
        prefs.write("SignIdentityData_TAG", Map.of(storeKey, store, "KEY_ENTRIES", Map.of("sign",
                version >= 5 ? Map.of("keystore", store, "type", "RSA", "algorithm_size", -1) : Map.of()),
                "PWD_DATA", Map.of("PWD_SALT", "salt", "PWD_SECURE", "hash"), "FAILED_ATTEMPTS", "1"));
        // The upgrade reads this tag to know which version it starts from.
        prefs.write("UPGRADE_TAG", Map.of("VERSION", String.valueOf(version)));
        return deviceKey;
    }

    /**
     * Writes an UBER key store holding a single private key entry with its certificate; the same
     * password protects both the entry and the file.
     */
    private void saveKeyStore(String file, String password, String alias, KeyPair rsa, Certificate certificate) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("UBER");
        // Loading from null creates an empty key store that entries can be added to.
        keyStore.load(null);
        keyStore.setKeyEntry(alias, rsa.getPrivate(), password.toCharArray(), new Certificate[]{certificate});
        try (FileOutputStream out = app.openFileOutput(file, Context.MODE_PRIVATE)) {
            keyStore.store(out, password.toCharArray());
        }
    }

    /**
     * Runs the store upgrade and blocks until it ends; the result is null on success or the
     * failure, which the tests compare by class.
     */
    private static Object upgrade(IdentityManager manager) throws Exception {
        Outcome<Void> upgrade = new Outcome<>();
        manager.store().upgrade(upgrade);
        return upgrade.await();
    }

    @Test
    public void unversionedDataIsClearedAndIdentitiesWithoutIdGetTheirGroup() throws Throwable {
        // No version tag is written here, so the data counts as unversioned.
        IdentityManager manager = Enrolment.manager(stub, RegistrationProtocolVersion.V2);
        app.openFileOutput("com.brivelia.useridentity.legacy", Context.MODE_PRIVATE).close();
        KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
        androidKeyStore.load(null);
        androidKeyStore.setKeyEntry("com.brivelia.cryptoStore.SignIdentityData_TAG_old", KeyGenerator.getInstance("AES").generateKey(), null, null);
        assertNull(upgrade(manager));
        assertEquals("7", prefs.readMap("UPGRADE_TAG").get("VERSION"));
        // The upgrade deletes the unversioned file and every Android key store entry, and still
        // sets the tag to version 7.
        assertFalse(Arrays.asList(app.fileList()).contains("com.brivelia.useridentity.legacy"));
        assertEquals(0, androidKeyStore.size());

        Enrolment.enrol(manager);
        Map<String, Object> identity = prefs.readMap("SignIdentityData_TAG");
        // Removing ID makes the saved identity look like one written without an id, which a later
        // upgrade must fill in.
        Object group = identity.remove("ID");
        prefs.write("SignIdentityData_TAG", identity);
        // A fresh manager reads the edited preferences instead of reusing anything loaded by the
        // first one.
        assertNull(upgrade(Enrolment.manager(stub, RegistrationProtocolVersion.V2)));
        // The restored ID must equal the group id the identity had before it was removed.
        assertEquals(group, prefs.readMap("SignIdentityData_TAG").get("ID"));
    }

    @Test
    public void dataThatCannotBeUpgradedIsCleared() throws Exception {
        IdentityManager manager = Enrolment.manager(stub, RegistrationProtocolVersion.V1);
        KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
        androidKeyStore.load(null);
        androidKeyStore.setKeyEntry("com.brivelia.cryptoStore.SignIdentityData_TAG_sign", KeyGenerator.getInstance("AES").generateKey(), null, null);
        // Version 3 data whose "sign" key sits in the "android" store with an empty entry
        // description cannot be upgraded.
        prefs.write("SignIdentityData_TAG", Map.of("KEYSTORE_IMPL", "android", "KEY_ENTRIES", Map.of("sign", Map.of())));
        prefs.write("UPGRADE_TAG", Map.of("VERSION", "3"));
        // The failure is reported as UnUpdatableDataException, and the identity entry and the
        // Android key store are emptied anyway.
        assertEquals(UnUpdatableDataException.class, upgrade(manager).getClass());
        assertEquals(Map.of(), prefs.readMap("SignIdentityData_TAG"));
        assertEquals(0, androidKeyStore.size());
    }

    @Test
    public void deleteRemovesKeysAndData() throws Throwable {
        IdentityManager manager = Enrolment.manager(stub, RegistrationProtocolVersion.V2);
        Enrolment.enrol(manager);
        Password pin = manager.passwords().get("");
        // A PIN is set so the test can check that delete resets it as well.
        pin.set(PIN);
        Outcome<Void> deletion = new Outcome<>();
        manager.store().delete(deletion);
        assertNull(deletion.await());
        assertEquals(List.of(), manager.identities().get());
        // No key store file with the current prefix remains after delete.
        assertFalse(Arrays.stream(app.fileList()).anyMatch(file -> file.startsWith("com.brivelia.cryptoStore.")));
        // After delete the PIN counts as never set, so verifying throws instead of returning
        // false.
        assertThrows(PasswordNotInitializedException.class, () -> pin.verify(PIN));
    }
}
