package com.brivelia.identity.impl.store.upgrade;

import android.content.Context;

import com.brivelia.identity.core.credential.CipherDataManager;
import com.brivelia.identity.core.credential.KeyMetadata;
import com.brivelia.identity.core.credential.SecureRepository;
import com.brivelia.identity.core.credential.SecureRepository.RepositoryEntry;
import com.brivelia.identity.core.identity.SignIdentityImpl.StoredIdentityData;
import com.brivelia.identity.core.operation.trace.KeystoreType;
import com.brivelia.identity.core.password.PasswordManager;
import com.brivelia.identity.core.password.PasswordRecord;
import com.brivelia.identity.core.password.StoredPassword;
import com.brivelia.identity.impl.log.StoredDataPinDependUpgradeTrace;
import com.brivelia.identity.impl.store.upgrade.keystore.backend.KeyStoreBackend;
import com.brivelia.identity.impl.store.upgrade.keystore.backend.KeyStoreFactory;
import com.brivelia.identity.impl.store.upgrade.keystore.backend.SoftwareKeyStoreBackend;
import com.brivelia.identity.log.Tracer;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Map;

/**
 * Utility class used by a version of the SDK to upgrade the data depending on the pin value.
 */
public class PinDependUpgrade {

	private Context context;
	private SecureRepository repository;
	private Tracer tracer;
	private CipherDataManager dataCipher;

	public PinDependUpgrade(Context context, SecureRepository repository, CipherDataManager dataCipher, Tracer tracer) {
		this.context = context;
		this.repository = repository;
		this.dataCipher = dataCipher;
		this.tracer = tracer;
	}

	/**
	 * Upgrades the data that depends on the pin value (e.g. Key Stores).
	 *
	 * @param pin PIN to use in the process.
	 */
	public void upgradePin(byte[] pin) throws Exception {
		RepositoryEntry<VersionInfoData> versionInfoEntry =
				repository.get(VersionInfoData.PARTITION_ID, VersionInfoData.class);
		VersionInfoData versionInfo = versionInfoEntry.get();
		String softwareVersion = versionInfo.getPinDependVersion();
		// This data has been already upgraded from a previous version.
		if (softwareVersion == null) {
			return;
		}
		// A null value means this step already ran. Otherwise parseInt throws on non-numeric text,
		// before the marker is cleared.
		upgradeIdentities(Integer.parseInt(softwareVersion), pin);

		// Assures the data has been upgraded, but not removed.
		versionInfo.setPinDependVersion(null);
		// Written only after the identities are saved, so a failure leaves the marker set and the
		// upgrade runs again with the next pin.
		versionInfoEntry.set(versionInfo);
	}

	/**
	 * Steps are cumulative by threshold: data from version 4 gets key sizes recorded and is
	 * re-encrypted, data from 6 is only re-encrypted.
	 */
	private void upgradeIdentities(int oldVersion, byte[] pin) throws Exception {
		RepositoryEntry<StoredIdentityData> identityDataEntry =
				repository.get("SignIdentityData_TAG", StoredIdentityData.class);
		
		StoredIdentityData data = identityDataEntry.get();
		// With no stored keys nothing is pin-protected; the caller still clears the version
		// marker.
		if (data.getKeyEntries().isEmpty()) {
			return;
		}

		tracer.trace(new StoredDataPinDependUpgradeTrace(oldVersion));

		/* Re-encrypt crypto store. The KeyStoreBackend created here will be used not only to rotate the pin, but
		* to store all keys sizes. */
		if (oldVersion < 7) {
			KeyStoreBackend backend = loadCryptoStore(data.getStoreType(), pin);
			// Data older than 5 gets key sizes read from the store's certificates.
			if (oldVersion < 5) {
				recordKeySizes(backend, data);
			}
			if (backend instanceof SoftwareKeyStoreBackend) {
				/* This method stores the later pin (used to cipher the keystore) to the Repository. */
				storePassword((SoftwareKeyStoreBackend) backend, pin);
			}
		}
		// Saves the key sizes set on data; it also runs when oldVersion is 7 or more and nothing
		// changed.
		identityDataEntry.set(data);
	}

	private KeyStoreBackend loadCryptoStore(KeystoreType keystoreType, byte[] pin) throws Exception {
		/* Use the older pin (in bytes) to open the crypto store, then open it. */
		char[] pinChars = new String(pin, StandardCharsets.UTF_8).toCharArray();
		// The crypto store is opened with the old pin and must be loaded before any key is read.
		KeyStoreBackend backend = new KeyStoreFactory(context).
				create(KeyStoreFactory.StoreType.fromDeviceType(keystoreType), pinChars);
		backend.load();
		return backend;
	}

	private void storePassword(SoftwareKeyStoreBackend backend, byte[] pin) throws Exception {
		RepositoryEntry<PasswordRecord> passwordEntry =
				repository.get(PasswordManager.partitionFor(""), PasswordRecord.class);
		// Saves the pin under the partition for the empty name, with a no-op callback.
		StoredPassword storedPassword = new StoredPassword("", passwordEntry, dataCipher, () -> {});
		storedPassword.set(pin);
		// After this the key store password is empty and the pin is kept in the repository record.
		backend.changePassword("".toCharArray());
		backend.save();
	}

	private void recordKeySizes(KeyStoreBackend backend, StoredIdentityData data) throws Exception {
		for (Map.Entry<String, KeyMetadata> keyEntry : data.getKeyEntries().entrySet()) {
			PublicKey publicKey = backend.getCertificate(keyEntry.getKey()).getPublicKey();
			// Only RSA keys are accepted; any other key type aborts the whole upgrade.
			if (!(publicKey instanceof RSAPublicKey)) throw new Exception("Unexpected key type");
			RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
			// Size is the modulus bit length as a decimal string, e.g. "2048" for a 2048-bit key.
			keyEntry.getValue().setAlgorithmSize(String.valueOf(rsaPublicKey.getModulus().bitLength()));
		}
	}
}
