package com.brivelia.identity.impl.store.upgrade;

import android.content.Context;

import com.brivelia.identity.identity.CryptoStoreAuthenticationException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.util.Enumeration;

/**
 * Wraps a java.security.KeyStore that is always loaded by the time a constructor returns.
 */
public class KeyStoreWrapper {

	final private KeyStore keyStore;

	public KeyStoreWrapper(KeyStore keyStore) throws Exception {
		this.keyStore = keyStore;
		// Loading with null initializes an empty store; an unloaded KeyStore throws on aliases()
		// and deleteEntry().
		keyStore.load(null);
	}

	public KeyStore getKeyStore() {
		return keyStore;
	}

	public void store(Context ctx, String keyStoreFileName, String keyStorePass) throws Exception {
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = ctx.openFileOutput(keyStoreFileName, Context.MODE_PRIVATE);
			// MODE_PRIVATE without append replaces the file; the stream is closed even if store()
			// throws.
			keyStore.store(fileOutputStream, keyStorePass.toCharArray());
		} finally {
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		}
	}

	/**
	 * Instantiates a key store wrapper from an existing serialized keystore identified by it's filename.
	 *
	 * @param ctx          Context of the application
	 * @param storeFile    Filename
	 * @param storePassword Keystore password
	 *
	 * @throws CryptoStoreAuthenticationException Thrown when loading the keystore fails with an I/O error.
	 * @throws Exception                          Could not instantiate the key wrapper.
	 */
	public KeyStoreWrapper(Context ctx, String storeFile, String storePassword) throws Exception {
		// Always reads the UBER format. A wrong password surfaces from load as an IOException and
		// is rethrown as CryptoStoreAuthenticationException.
		keyStore = KeyStore.getInstance("UBER");
		FileInputStream fis = null;
		try {
			fis = ctx.openFileInput(storeFile);
			keyStore.load(fis, storePassword.toCharArray());

		} catch (IOException e) {
			throw new CryptoStoreAuthenticationException(e);

		} finally {
			if (fis != null) {
				fis.close();
			}
		}
	}

	public void deleteEntriesWithPrefix(String prefix) throws Exception {
		Enumeration<String> aliases = keyStore.aliases();
		while (aliases != null && aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			if (alias.startsWith(prefix)) {
				keyStore.deleteEntry(alias);
			}
		}
	}

	public static KeyStoreWrapper create(KeyStoreType type) throws Exception {
		KeyStore keyStore = KeyStore.getInstance(type.getProviderName());
		return new KeyStoreWrapper(keyStore);
	}

	public enum KeyStoreType {
		/**
		 * DEFAULT resolves KeyStore.getDefaultType() once, when the enum is initialized.
		 */
		DEFAULT(KeyStore.getDefaultType()), UBER("UBER"), ANDROID("AndroidKeyStore");

		final private String providerName;

		KeyStoreType(String providerName) {
			this.providerName = providerName;
		}

		public String getProviderName() {
			return providerName;
		}
	}
}
