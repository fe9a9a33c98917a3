/*
 * Keeps one identity's keys in the Android KeyStore and scopes every entry by putting a
 * per-identity prefix before the caller's alias, so several identities can share the one system
 * store. load must run before any method that reads or deletes entries, although clear reloads on
 * its own. Key generation first builds a KeyGenParameterSpec with purposes and padding. A shared
 * step then picks RSA or EC, generates the pair, classifies it as hardware or software backed and
 * enforces the hardware policy. Certificates either attach to an existing key entry or are stored
 * on their own.
 */
package com.brivelia.identity.core.operation.trace;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.view.View;

import com.brivelia.identity.identity.IncompatibleDeviceException;
import com.brivelia.identity.store.KeystorePolicy;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class AndroidCryptoStore implements CryptoStore {

    /**
     * The same string begins SoftwareCryptoStore's file names; here it begins entry aliases
     * instead.
     */
    private static final String ALIAS_PREFIX = "com.brivelia.cryptoStore.";
    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";

    /**
     * Signature keys may also verify, and cipher keys may both encrypt and decrypt.
     */
    private static final int SIGN_PURPOSES = KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY;
    private static final int ENCRYPT_PURPOSES = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT;

    /**
     * DIGEST_NONE is listed so keys accept input that is already hashed, as the NONEwithRSA and
     * NONEwithECDSA signing in Signer needs.
     */
    private final String[] DIGESTS = {
            KeyProperties.DIGEST_NONE,
            KeyProperties.DIGEST_SHA1,
            KeyProperties.DIGEST_SHA256,
            KeyProperties.DIGEST_SHA384,
            KeyProperties.DIGEST_SHA512
    };

    /**
     * The prefix ends with an underscore, so identity "ab" does not match entries of identity
     * "abc".
     */
    private String aliasPrefix;
    private KeystorePolicy policy;
    private Context context;
    private KeyStore keyStore;

    public AndroidCryptoStore(Context context, String identityGuid, KeystorePolicy policy) throws Exception {
        this.context = context;
        // Example: identity "abc" and alias "sign" map to entry
        // "com.brivelia.cryptoStore.abc_sign".
        this.aliasPrefix = ALIAS_PREFIX + identityGuid + "_";
        this.policy = policy;
        // This only obtains the store, and entries cannot be read until load runs.
        this.keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
    }

    private String aliasFor(String exposedAlias) {
        return aliasPrefix + exposedAlias;
    }

    @Override
    public void load() throws Exception {
        // AndroidKeyStore reads no stream, so null just initialises access to the system store.
        keyStore.load(null);
    }

    @Override
    public KeyGenerationResult generateCipherKey(String alias, KeyParams params) throws Exception {

        // Only RSA cipher keys get a padding; EC cipher keys are built with encrypt purposes and
        // no padding.
        final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(aliasFor(alias), ENCRYPT_PURPOSES);

        if (params instanceof RsaKeyParams) {
            builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);
        }

        return generateKey(builder, params);
    }

    @Override
    public Set<String> getAliases() throws Exception {
        // Example: with prefix "com.brivelia.cryptoStore.abc_", entry
        // "com.brivelia.cryptoStore.abc_sign" yields "sign", while other identities' entries are
        // skipped; if nothing matches, the result is an empty set.
        Set<String> aliases = new HashSet<>();

        Enumeration<String> aliasesEnum = keyStore.aliases();
        while (aliasesEnum.hasMoreElements()) {

            String alias = aliasesEnum.nextElement();

            if (alias.startsWith(aliasPrefix)) {
                String exposedAlias = alias.substring(aliasPrefix.length());
                aliases.add(exposedAlias);
            }
        }

        return aliases;
    }

    @Override
    public void clear() throws Exception {
        // Reloading first lets clear work even on a store that was never loaded.
        load();

        Enumeration<String> aliasesEnum = keyStore.aliases();

        while (aliasesEnum.hasMoreElements()) {
            String alias = aliasesEnum.nextElement();

            // Only this identity's entries are removed, and other identities in the shared store
            // keep theirs.
            if (!alias.startsWith(aliasPrefix)) continue;

            keyStore.deleteEntry(alias);
        }
    }

    @Override
    public boolean isHardwareBacked(String alias) throws Exception {
        // The prefixed entry is found through getPrivateKey, and then the provider's KeyFactory
        // supplies KeyInfo, which reports where the key material lives.
        PrivateKey privateKey = getPrivateKey(alias);
        KeyInfo keyInfo = KeyFactory.getInstance(privateKey.getAlgorithm(), KEYSTORE_PROVIDER).getKeySpec(privateKey, KeyInfo.class);
        return keyInfo.isInsideSecureHardware();
    }

    @Override
    public KeystoreType getType() {
        return KeystoreType.Android;
    }

    @Override
    public KeyGenerationResult generateSignatureKey(String alias, KeyParams params) throws Exception {

        final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(aliasFor(alias), SIGN_PURPOSES);

        builder.setDigests(DIGESTS);

        if (params instanceof RsaKeyParams) {
            // PKCS1 signature padding is set only for RSA, since EC signing takes no padding.
            builder.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);
        }

        return generateKey(builder, params);
    }

    @Override
    public void deleteKey(String alias) throws Exception {
        keyStore.deleteEntry(aliasFor(alias));
    }

    @Override
    public PrivateKey getPrivateKey(String alias) throws Exception {
        // AndroidKeyStore keys carry no password, hence the null; an absent alias or a
        // certificate-only entry yields null.
        return (PrivateKey) keyStore.getKey(aliasFor(alias), null);
    }

    @Override
    public Certificate getCertificate(String alias) throws Exception {
        return keyStore.getCertificate(aliasFor(alias));
    }

    /**
     * The Android KeyStore writes entries as they change, so there is nothing to flush.
     */
    @Override
    public void save() {
        // nothing to do
    }

    @Override
    public void setCertificate(String alias, Certificate certificate) throws Exception {

        String aliased = aliasFor(alias);
        Key key = keyStore.getKey(aliased, null);

        // Keep the existing private key when attaching the certificate
        if (key instanceof PrivateKey) {
            // The entry's chain is replaced by this single certificate.
            keyStore.setKeyEntry(aliased, key, null, new Certificate[]{certificate});
        } else {
            // Without a private key, the alias becomes a certificate-only entry.
            keyStore.setCertificateEntry(aliased, certificate);
        }
    }

    private KeyGenerationResult generateKey(KeyGenParameterSpec.Builder parameterSpecBuilder,
                                            KeyParams params) throws Exception {

        KeyPairGenerator generator;

        if (params instanceof RsaKeyParams) {
            // Generators from the AndroidKeyStore provider create the pair inside the system
            // store, under the alias held in the spec.
            generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_PROVIDER);
            RsaKeyParams rsaParams = (RsaKeyParams) params;
            parameterSpecBuilder.setKeySize(rsaParams.getKeySize());
        } else if (params instanceof EcKeyParams) {
            generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEYSTORE_PROVIDER);
            EcKeyParams ecKeyParams = (EcKeyParams) params;
            parameterSpecBuilder.setAlgorithmParameterSpec(new ECGenParameterSpec(ecKeyParams.getCurve()));
        } else {
            // Any other KeyParams type fails before any key is created.
            throw new UnsupportedKeyParamsException(params.getClass());
        }

        // Key size or curve has to be on the builder before build, which is why each branch sets
        // it first.
        KeyGenParameterSpec generationParameters = parameterSpecBuilder.build();
        generator.initialize(generationParameters);

        // Generation also stores the pair under the alias, and the private key is then inspected
        // through KeyInfo to learn whether secure hardware holds it.
        KeyPair keyPair = generateKeyPairWithLocaleFallback(generator);

        PrivateKey privateKey = keyPair.getPrivate();
        KeyFactory factory = KeyFactory.getInstance(privateKey.getAlgorithm(), KEYSTORE_PROVIDER);
        KeyInfo keyInfo = factory.getKeySpec(privateKey, KeyInfo.class);

        KeyStorageType storageType = keyInfo.isInsideSecureHardware()
                ? KeyStorageType.AndroidHardware : KeyStorageType.AndroidSoftware;

        // Under the HARDWARE policy a software key is not kept: the new entry is deleted before
        // throwing, so the alias stays free; other policies keep software keys.
        if (policy == KeystorePolicy.HARDWARE && !keyInfo.isInsideSecureHardware()) {
            // The spec alias already carries the prefix
            String alias = generationParameters.getKeystoreAlias();
            keyStore.deleteEntry(alias);

            throw new IncompatibleDeviceException(policy, privateKey.getAlgorithm());
        }

        // Example: an EC key placed in secure hardware returns AndroidHardware together with the
        // generated pair.
        return new KeyGenerationResult(storageType, keyPair);
    }

    /**
     * Retries only when the layout is right-to-left and the provider failure wraps an
     * IllegalArgumentException; every other failure is rethrown unchanged.
     */
    private KeyPair generateKeyPairWithLocaleFallback(KeyPairGenerator kpg) {

        // The locale is captured before anything changes, so the finally block can restore it
        // after success, a retry or a failure.
        Locale currentLocale = Locale.getDefault();

        try {
            return kpg.generateKeyPair();
        } catch (ProviderException e) {

            boolean isRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

            // Under a right-to-left layout, retry once with an English default locale
            if (isRtl && e.getCause() instanceof IllegalArgumentException) {
                // Locale.setDefault is process-wide, so other threads see English until the
                // finally block runs.
                Locale.setDefault(Locale.ENGLISH);
                // A failure on this second attempt propagates, and there is no third try.
                return kpg.generateKeyPair();
            }
            throw e;
        } finally {
            // This runs on every path, including when the first attempt succeeded and nothing was
            // changed.
            Locale.setDefault(currentLocale);
        }
    }
}
