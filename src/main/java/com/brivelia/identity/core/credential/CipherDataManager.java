/*
 * Manages one RSA key pair in a crypto store and uses it to encrypt, decrypt, wrap and unwrap data
 * with RSA/ECB/PKCS1Padding. initialize opens a new store, clears it, generates a 2048-bit key
 * under one alias, saves the store, and then records the policy, store type and key metadata in a
 * secure repository entry. Other calls reopen the store lazily from that record through
 * ensureOpen. If the record yields no store type, key operations throw MissingCipherDataException.
 * delete clears both the store and the record.
 */
package com.brivelia.identity.core.credential;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.core.operation.trace.CryptoStore;
import com.brivelia.identity.core.operation.trace.CryptoStoreFactory;
import com.brivelia.identity.core.operation.trace.KeyGenerationResult;
import com.brivelia.identity.core.operation.trace.KeystoreType;
import com.brivelia.identity.core.operation.trace.RsaKeyParams;
import com.brivelia.identity.impl.log.DataCipherDeletionTrace;
import com.brivelia.identity.impl.log.DataCipherInitializationTrace;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.store.KeystorePolicy;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public class CipherDataManager {

	private static final String TAG = "CipherDataManager_TAG";

	private static final String KEY_ALIAS = "cipher_key_alias";
	private static final int KEY_SIZE = 2048;
	private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	private static final String DEFAULT_TRANSFORMATION = RSA_TRANSFORMATION;

	/**
	 * Persisted record of the policy and store type that created the key; ensureOpen reads it to
	 * reopen the store.
	 */
	private SecureRepository.RepositoryEntry<StoredCipherData> store;
	private CryptoStoreFactory cryptoStoreProvider;
	private KeystorePolicy keystorePolicy;
	/**
	 * Null until initialize or ensureOpen opens it, and set back to null by delete; every key
	 * operation goes through it.
	 */
	private CryptoStore cryptoStore;
	private Tracer tracer;

	public CipherDataManager(SecureRepository repo, CryptoStoreFactory cryptoStoreProvider, KeystorePolicy keystorePolicy, Tracer tracer) {
		this.store = repo.get(TAG, StoredCipherData.class);
		this.cryptoStoreProvider = cryptoStoreProvider;
		this.keystorePolicy = keystorePolicy;
		this.cryptoStore = null; // Lazy open on first request
		this.tracer = tracer;
	}

	/**
	 * The public key comes from the certificate under the alias. With PKCS#1 padding, a 2048-bit
	 * key accepts at most 245 bytes (256 minus 11), and longer input makes doFinal throw.
	 */
	public byte[] encrypt(byte[] message) throws Exception {
		Cipher cipher = Cipher.getInstance(DEFAULT_TRANSFORMATION);

		cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
		byte[] encryptedData = cipher.doFinal(message);

		return encryptedData;
	}

	private PublicKey getPublicKey() throws Exception {
		return getCryptoStore().getCertificate(KEY_ALIAS).getPublicKey();
	}

	/**
	 * Reverses encrypt with the private key of the same alias; the input is one 256-byte RSA block
	 * for this key size.
	 */
	public byte[] decrypt(byte[] encodedMessage) throws Exception {
		Cipher cipher = Cipher.getInstance(DEFAULT_TRANSFORMATION);

		cipher.init(Cipher.DECRYPT_MODE, getPrivateKey());
		byte[] decryptedData = cipher.doFinal(encodedMessage);

		return decryptedData;
	}

	private PrivateKey getPrivateKey() throws Exception {
		return getCryptoStore().getPrivateKey(KEY_ALIAS);
	}

	/**
	 * Encrypts the raw encoding of a symmetric key so it can be persisted, as DeviceKeyManager
	 * does; unwrapKey reverses it.
	 */
	public byte[] wrapKey(SecretKey key) throws Exception {
		Cipher cipher = Cipher.getInstance(DEFAULT_TRANSFORMATION);

		cipher.init(Cipher.WRAP_MODE, getPublicKey());

		return cipher.wrap(key);
	}

	/**
	 * The algorithm name has to be supplied because the wrapped bytes hold only the key material,
	 * not its type.
	 */
	public SecretKey unwrapKey(String algorithm, byte[] encodedKey) throws Exception {
		Cipher cipher = Cipher.getInstance(DEFAULT_TRANSFORMATION);

		cipher.init(Cipher.UNWRAP_MODE, getPrivateKey());

		return (SecretKey) cipher.unwrap(encodedKey, algorithm, Cipher.SECRET_KEY);
	}

	public void initialize() throws Exception {
		tracer.trace(new DataCipherInitializationTrace());

		// Opens a new store with the current policy instead of reusing one that is already open.
		cryptoStore = cryptoStoreProvider.open(TAG, keystorePolicy);

		// Ensure that the cryptostore is always empty before generating new keys
		cryptoStore.clear();

		RsaKeyParams keyParams = new RsaKeyParams(KEY_SIZE);

		KeyGenerationResult res = cryptoStore.generateCipherKey(KEY_ALIAS, keyParams);

		// Built from the generation parameters and the storage type the generator reports, not
		// read back from the key.
		KeyMetadata keyInfo = new KeyMetadata(keyParams, res.getStorageType());

		// The repository record is written only after save returns, so a failed save leaves the
		// old record in place.
		cryptoStore.save();

		StoredCipherData storedData = new StoredCipherData(keystorePolicy, cryptoStore.getType(),
				keyInfo);

		store.set(storedData);
	}

	/**
	 * True only if a store could be opened from the record and both the private key and the
	 * certificate exist under the alias. Loading first lets the lookups see the store's saved
	 * contents.
	 */
	public boolean isInitialized() throws Exception {
		ensureOpen(true);

		return cryptoStore != null
				&& cryptoStore.getPrivateKey(KEY_ALIAS) != null
				&& cryptoStore.getCertificate(KEY_ALIAS) != null;
	}

	public void delete() throws Exception {
		tracer.trace(new DataCipherDeletionTrace());

		// Opens without loading, because the store is only cleared. The repository record below is
		// cleared even when no store was recorded.
		ensureOpen(false);

		if (cryptoStore != null) {
			cryptoStore.clear();
			cryptoStore = null;
		}

		store.clear();
	}

	public boolean isUsable() throws Exception {
		// A cipher data is usable if it was created by this app's current keystore
		// policy. Otherwise, the cipher data can't be used.
		return isInitialized()
				&& store.get().getPolicy() == keystorePolicy;
	}

	/**
	 * The first key operation after construction opens and loads the store here.
	 */
	private CryptoStore getCryptoStore() throws Exception {
		ensureOpen(true);

		if (cryptoStore == null) {
			throw new MissingCipherDataException();
		}

		return cryptoStore;
	}

	// Open the crypto store if not already opened.
	// If shouldLoad is true, the opened store is also loaded.
	private synchronized void ensureOpen(boolean shouldLoad) throws Exception {
		// A store that is already open, from initialize or an earlier call, is reused without
		// reloading.
		if (cryptoStore != null) {
			return;
		}

		StoredCipherData storedData = store.get();

		if (store.get().getStoreType() == null) {
			// No store available
			return;
		}

		// Reopens with the store type and policy recorded at initialization, not the current
		// keystorePolicy; isUsable is what compares the two.
		cryptoStore = cryptoStoreProvider.open(TAG, storedData.getStoreType(), storedData.getPolicy());

		if (shouldLoad) {
			cryptoStore.load();
		}
	}

	/**
	 * Gson record whose JSON names come from the SerializedName annotations, so renaming the Java
	 * fields keeps stored data readable but changing an annotation does not.
	 */
	private static class StoredCipherData {
		@SerializedName("KEYSTORE_POLICY")
		private String policyName;
		@SerializedName("CRYPTOSTORE_IMPL")
		private String cryptoStoreType;
		// Using an explicit class to store key info
		@SerializedName("KEY_ENTRIES")
		private KeyEntries entries;

		// Default constructor so that Gson can instantiate the class
		public StoredCipherData() {
		}

		public StoredCipherData(KeystorePolicy policy, KeystoreType cryptoStoreType, KeyMetadata keyInfo) {
			setStoreType(cryptoStoreType);
			setPolicy(policy);
			setKeyInfo(keyInfo);
		}

		public KeyMetadata getKeyInfo() {
			return entries == null ? null : entries.keyInfo;
		}

		public KeystoreType getStoreType() {
			return KeystoreType.fromValue(cryptoStoreType);
		}

		public KeystorePolicy getPolicy() throws Exception {
			// Null when no policy was saved; otherwise the text written by setPolicy through
			// toString is passed to customValueOf.
			return policyName == null ? null : KeystorePolicy.customValueOf(policyName);
		}

		private void setPolicy(KeystorePolicy policy) {
			this.policyName = policy.toString();
		}

		private void setStoreType(KeystoreType type) {
			this.cryptoStoreType = type.getValue();
		}

		private void setKeyInfo(KeyMetadata keyInfo) {
			entries = new KeyEntries();
			entries.keyInfo = keyInfo;
		}

		/**
		 * Makes the metadata serialize as an object keyed by the alias, for example
		 * {"cipher_key_alias": {...}} under KEY_ENTRIES.
		 */
		private static class KeyEntries {

			@SerializedName(KEY_ALIAS)
			private KeyMetadata keyInfo;
		}
	}
}
