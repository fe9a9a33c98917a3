/*
 * Deletes data left by earlier storage layouts. It removes private files whose names start with
 * either of two legacy prefixes, blanks the values in one legacy preferences file, and deletes
 * default-type keystore entries whose aliases start with a fixed prefix. run performs these steps
 * in that order, and the keystore step runs only on API level 18 and above. Nothing here records
 * that the cleanup ran, so each call repeats the whole scan.
 */
package com.brivelia.identity.impl.store.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.ArrayList;
import java.util.Map;

public class LegacyDataCleaner {

	private Context context;

	public LegacyDataCleaner(Context context) {
		this.context = context;
	}

	/**
	 * Delete all files with one of these prefix:
	 * <ul>
	 * <li>com.brivelia.useridentity</li>
	 * <li>com.brivelia.CryptoStore</li>
	 * </ul>
	 */
	private void deleteLegacyFiles() {
		final String LEGACY_IDENTITY_PREFIX = "com.brivelia.useridentity";
		final String CRYPTO_STORE_PREFIX =  "com.brivelia.CryptoStore";
		String[] fileList = context.fileList();
		for (String f : fileList) {
		    // The prefix match ignores case, e.g. "COM.BRIVELIA.CRYPTOSTORE.bin" is deleted too.
		    if (f.toUpperCase().startsWith(LEGACY_IDENTITY_PREFIX.toUpperCase()) || f.toUpperCase().startsWith(CRYPTO_STORE_PREFIX.toUpperCase())) {
		        context.deleteFile(f);
		    }
		}
	}

	/**
	 * Only the names added in the initializer are reset; each listed file keeps its keys.
	 */
	private void resetLegacyPreferences() {
		ArrayList<String> prefsNames = new ArrayList<String>() {
			{
				add("com.brivelia.UserIdentity.storage.SharedPreferencesStorage.PREFS_NAME");
			}
		};
		for (String prefsName : prefsNames) {
			SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			Map<String, ?> entries = prefs.getAll();
			SharedPreferences.Editor editor = prefs.edit();
			for (String key : entries.keySet()) {
				// The key stays but its value becomes "{}"; apply runs once per key inside the
				// loop and writes asynchronously.
				editor.putString(key, "{}");
				editor.apply();
			}
		}
	}

	private static final String ALIAS_PREFIX =  "com.brivelia_";
	private void deleteKeyAliases() throws Exception {
		KeyStoreWrapper keyStore = KeyStoreWrapper.create(KeyStoreWrapper.KeyStoreType.DEFAULT);
		keyStore.deleteEntriesWithPrefix(ALIAS_PREFIX);
	}

	/**
	 * Delete legacy data (files, preferences, ...).
	 * To know what is removed check all deleteXXX methods.
	 */
	public void run() throws Exception {
		deleteLegacyFiles();
		resetLegacyPreferences();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			deleteKeyAliases();
		}
	}

	/**
	 * A static shortcut that builds a cleaner for the context and runs it once.
	 */
	public static void run(Context context) throws Exception {
		new LegacyDataCleaner(context).run();
	}
}
