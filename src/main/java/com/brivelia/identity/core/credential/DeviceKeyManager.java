/*
 * Keeps a device identifier and a 256-bit AES device key. The key is stored only after
 * CipherDataManager's RSA key has wrapped it, as Base64 text in a secure repository entry. create
 * reuses a saved identifier and key and generates whichever is missing, so the cipher must already
 * be initialized or wrapping throws. verify compares the stored blob with the cipher's state and
 * removes whichever side has lost its partner. Stored data that cannot be decoded clears the entry
 * and raises CorruptedDataException.
 */
package com.brivelia.identity.core.credential;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.CorruptedDataException;
import com.brivelia.identity.impl.log.DeviceDataDeletionTrace;
import com.brivelia.identity.impl.log.DeviceIdGenerationTrace;
import com.brivelia.identity.impl.log.DeviceKeyErrorTrace;
import com.brivelia.identity.impl.log.DeviceKeyGenerationTrace;
import com.brivelia.identity.log.Tracer;

import java.security.MessageDigest;
import java.util.Random;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.spongycastle.util.encoders.Hex;

public class DeviceKeyManager {

	private static final String TAG = "DeviceKeyData_TAG";

	private static final String AES_ALGORITHM = "AES";
	private static final int KEY_SIZE = 256;

	private SecureRepository.RepositoryEntry<StoredDeviceKey> store;
	private CipherDataManager dataCipher;
	private Tracer tracer;

	public DeviceKeyManager(SecureRepository repo, CipherDataManager dataCipher, Tracer tracer) {
		this.store = repo.get(TAG, StoredDeviceKey.class);
		this.dataCipher = dataCipher;
		this.tracer = tracer;
	}

	public void create() throws Exception {
		StoredDeviceKey storedKeyData = store.get();

		String deviceId = storedKeyData.getDeviceIdHash();

		// A saved identifier is kept, so repeated create calls leave the device id unchanged.
		if (storedKeyData.getDeviceIdHash() == null) {
			deviceId = generateDeviceId();
		}

		SecretKey deviceKey = null;

		// Any failure reading the existing key is traced and treated as no key, so a new key is
		// generated. This includes a corrupted blob, which readKeyBlob has already cleared.
		try {
			deviceKey = getKey();
		} catch (Exception e) {
			// Log the exception
			tracer.trace(new DeviceKeyErrorTrace(e));
		}

		if (deviceKey == null) {
			deviceKey = generateKey();
		}

		// The key is wrapped again with the current cipher key on every call, even when an
		// existing key was unwrapped.
		store.set(new StoredDeviceKey(deviceId, dataCipher.wrapKey(deviceKey)));
	}

	/**
	 * Removes only the key blob; the device id stays in the record, so getDeviceId keeps returning
	 * it.
	 */
	public void delete() {
		tracer.trace(new DeviceDataDeletionTrace());

		StoredDeviceKey storedKeyData = store.get();

		storedKeyData.setKeyBlob(null);
		store.set(storedKeyData);
	}

	/**
	 * Returns true only when both an id and a blob are stored. A blob without an initialized
	 * cipher can never be unwrapped, so the record is cleared and CorruptedDataException is
	 * thrown.
	 */
	public boolean verify() throws Exception {
		StoredDeviceKey storedKeyData = store.get();

		byte[] keyBlob = readKeyBlob(storedKeyData);

		// Clear cipher manager if the key is missing
		if (keyBlob == null && dataCipher.isInitialized()) {
			dataCipher.delete();
		}

		if (keyBlob != null && !dataCipher.isInitialized()) {
			// The device has a key but no cipher
			// Clear and raise
			store.clear();
			throw new CorruptedDataException();
		}

		return storedKeyData.getDeviceIdHash() != null && keyBlob != null;
	}

	public String getDeviceId() {
		return store.get().getDeviceIdHash();
	}

	/**
	 * Returns null when no blob is stored; otherwise the RSA private key unwraps it, which throws
	 * MissingCipherDataException if no cipher store is recorded.
	 */
	public SecretKey getKey() throws Exception {
		byte[] keyBlob = readKeyBlob(store.get());

		if (keyBlob == null) {
			return null;
		}

		return dataCipher.unwrapKey(AES_ALGORITHM, keyBlob);
	}

	/**
	 * A blob that is not valid Base64 clears the whole record, device id included, before the
	 * exception is rethrown.
	 */
	private byte[] readKeyBlob(StoredDeviceKey storedData) throws Exception {
		try {
			return storedData.decodeKeyBlob();
		} catch (Exception e) {
			// Delete corrupted data
			store.clear();
			throw new CorruptedDataException(e);
		}
	}

	private SecretKey generateKey() throws Exception {
		tracer.trace(new DeviceKeyGenerationTrace());

		KeyGenerator keyGen = KeyGenerator.getInstance(AES_ALGORITHM);
		keyGen.init(KEY_SIZE);

		return keyGen.generateKey();
	}

	/**
	 * The identifier is the hex SHA-256 digest of 32 random bytes, so it is always 64 hex
	 * characters long.
	 */
	private String generateDeviceId() throws Exception {
		tracer.trace(new DeviceIdGenerationTrace());

		byte[] deviceIdBytes = new byte[32];

		new Random().nextBytes(deviceIdBytes);

		return Hex.toHexString(MessageDigest.getInstance("SHA-256")
				.digest(deviceIdBytes));
	}

	/**
	 * Gson record; setKeyBlob encodes with Base64.DEFAULT, so the stored text may contain line
	 * breaks, and decode accepts that form.
	 */
	private static class StoredDeviceKey {
		@SerializedName("DEVICE_ID_HASH")
		private String deviceIdHash;
		@SerializedName("DEVICE_KEY_BLOB")
		private String keyBlob;

		public StoredDeviceKey() {
		}

		public StoredDeviceKey(String id, byte[] keyBlob) {
			this.setDeviceIdHash(id);
			setKeyBlob(keyBlob);
		}

		public String getDeviceIdHash() {
			return deviceIdHash;
		}

		public void setDeviceIdHash(String id) {
			this.deviceIdHash = id;
		}

		private void setKeyBlob(byte[] keyBlob) {
			this.keyBlob = keyBlob == null ? null : Base64.encodeToString(keyBlob, Base64.DEFAULT);
		}

		private byte[] decodeKeyBlob() throws IllegalArgumentException {
			return keyBlob == null ? null : Base64.decode(keyBlob, Base64.DEFAULT);
		}
	}
}
