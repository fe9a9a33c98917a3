/*
 * Keeps a password-protected "UBER" KeyStore in an app-private file whose name comes from the
 * store id, so its certificates can be read and the file rewritten. load creates the keystore and
 * reads the file if it exists, or else starts empty. save writes the store back under the current
 * password. changePassword re-keys every entry in memory only, so save must follow it before the
 * file changes.
 */
package com.brivelia.identity.impl.store.upgrade.keystore.backend;

import android.content.Context;

import com.brivelia.identity.impl.store.upgrade.UpgradeException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Enumeration;

public class SoftwareKeyStoreBackend implements KeyStoreBackend {
    private static final String STORE_TYPE = "UBER";
    private static final String PREFIX = "com.brivelia.cryptoStore.";

    private Context context;
    private String fileName;
    private KeyStore keyStore;
    private char[] password;

    public SoftwareKeyStoreBackend(Context context, String id, char[] password) {
        this.password = password;
        this.fileName = PREFIX + id;
        this.context = context;
        this.keyStore = null;
    }

    private void loadFromFile() throws Exception {
        FileInputStream file = context.openFileInput(fileName);
        try {
            keyStore.load(file, password);
        } catch (Exception e) {
            throw new UpgradeException();
        } finally {
            file.close();
        }
    }

    @Override
    public void load() throws Exception {
        keyStore = KeyStore.getInstance(STORE_TYPE);
        if (context.getFileStreamPath(fileName).exists()) {
            loadFromFile();
        } else {
            keyStore.load(null);
        }
    }

    public void save() throws Exception {
        // MODE_PRIVATE replaces the whole file with the current in-memory store.
        FileOutputStream file = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        try {
            keyStore.store(file, password);
        } finally {
            file.close();
        }
    }

    @Override
    public Certificate getCertificate(String name) throws Exception {
        return keyStore.getCertificate(name);
    }

    public void changePassword(char[] newPassword) throws Exception {
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {

            String alias = aliases.nextElement();

            // Each entry is re-stored under the new password
            Key key = keyStore.getKey(alias, password);
            Certificate[] certChain = keyStore.getCertificateChain(alias);

            keyStore.deleteEntry(alias);
            keyStore.setKeyEntry(alias, key, newPassword, certChain);
        }
        // The field is updated only after the loop, because getKey above needs the old password
        // for each alias.
        this.password = newPassword;
    }
}
