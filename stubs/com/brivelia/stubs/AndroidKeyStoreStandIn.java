package com.brivelia.stubs;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AndroidKeyStoreStandIn: a stand-in for the device's "AndroidKeyStore" key store, which a phone
 * has and Robolectric lacks. It is NOT the platform's: one in-memory store shared by every
 * KeyStore.getInstance("AndroidKeyStore") of the process (as on a device), holding keys (no
 * password) and certificates; no key generation, no secure hardware. Tests and runs call install().
 */
public class AndroidKeyStoreStandIn extends KeyStoreSpi {
    private static final Map<String, Object[]> ENTRIES = Collections.synchronizedMap(new LinkedHashMap<>());

    /** Registers the "AndroidKeyStore" provider (replacing an earlier one) with an empty store. */
    public static void install() {
        ENTRIES.clear();
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new Provider("AndroidKeyStore", 1, "in-memory device key store stand-in") {{
            put("KeyStore.AndroidKeyStore", AndroidKeyStoreStandIn.class.getName());
        }});
    }

    private static Object[] entry(String alias) {
        Object[] entry = ENTRIES.get(alias);
        return entry != null ? entry : new Object[2];
    }

    @Override public Key engineGetKey(String alias, char[] password) { return (Key) entry(alias)[0]; }
    @Override public Certificate[] engineGetCertificateChain(String alias) {
        Certificate[] chain = (Certificate[]) entry(alias)[1];
        return chain == null ? null : chain.clone();
    }
    @Override public Certificate engineGetCertificate(String alias) {
        Certificate[] chain = (Certificate[]) entry(alias)[1];
        return chain == null || chain.length == 0 ? null : chain[0];
    }
    @Override public Date engineGetCreationDate(String alias) { return ENTRIES.containsKey(alias) ? new Date() : null; }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
        ENTRIES.put(alias, new Object[]{key, chain});
    }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
        throw new UnsupportedOperationException("encoded keys");
    }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
        ENTRIES.put(alias, new Object[]{null, new Certificate[]{cert}});
    }
    @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
    @Override public Enumeration<String> engineAliases() {
        synchronized (ENTRIES) {
            return Collections.enumeration(new java.util.ArrayList<>(ENTRIES.keySet()));
        }
    }
    @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
    @Override public int engineSize() { return ENTRIES.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return entry(alias)[0] != null; }
    @Override public boolean engineIsCertificateEntry(String alias) { return ENTRIES.containsKey(alias) && entry(alias)[0] == null; }
    @Override public String engineGetCertificateAlias(Certificate cert) {
        synchronized (ENTRIES) {
            for (Map.Entry<String, Object[]> e : ENTRIES.entrySet()) {
                if (cert.equals(engineGetCertificate(e.getKey()))) return e.getKey();
            }
        }
        return null;
    }
    @Override public void engineStore(OutputStream stream, char[] password) { }
    @Override public void engineLoad(InputStream stream, char[] password) { }
}
