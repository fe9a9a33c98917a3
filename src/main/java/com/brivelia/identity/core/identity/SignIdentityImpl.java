/*
 * Manages one signing identity whose record lives in a secure repository entry under a fixed tag
 * and whose keys live in a crypto store opened from that record's store type and keystore policy.
 * Readers such as getOwner, getState and loadSignIdentities read the record on each call, while
 * changes go through SignIdentityWriter, which works on its own StoredIdentityData and crypto
 * store and takes effect when save writes both. A new identity starts from loadWriterAsync, which
 * clears the crypto store; register instead copies the stored record and hands the writer to the
 * registration process. validateData wipes or trims a record that disagrees with its crypto store.
 */
package com.brivelia.identity.core.identity;

import android.os.Build;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.CorruptedDataException;
import com.brivelia.identity.InternalException;
import com.brivelia.identity.core.action.RxAsyncAction;
import com.brivelia.identity.core.credential.KeyMetadata;
import com.brivelia.identity.core.credential.SecureRepository;
import com.brivelia.identity.core.identity.discovery.Registration;
import com.brivelia.identity.core.identity.discovery.RegistrationData;
import com.brivelia.identity.core.operation.Signer;
import com.brivelia.identity.core.operation.trace.CryptoStore;
import com.brivelia.identity.core.operation.trace.CryptoStoreFactory;
import com.brivelia.identity.core.operation.trace.KeyGenerationResult;
import com.brivelia.identity.core.operation.trace.KeyParams;
import com.brivelia.identity.core.operation.trace.KeystoreType;
import com.brivelia.identity.services.PopTask;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.action.VoidActionListener;
import com.brivelia.identity.identity.Identity;
import com.brivelia.identity.identity.SignIdentity;
import com.brivelia.identity.impl.log.IdentityDataDeletionErrorTrace;
import com.brivelia.identity.impl.log.IdentityDataDeletionTrace;
import com.brivelia.identity.impl.log.IdentityIsSecuredTrace;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.operation.UnknownSignAlgorithmException;
import com.brivelia.identity.store.KeystorePolicy;
import com.brivelia.useridentity.credentials.RandomStrings;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.spongycastle.asn1.x500.AttributeTypeAndValue;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.cert.jcajce.JcaX509CertificateHolder;

/**
 * See {@link Identity}.
 */
public class SignIdentityImpl implements Identity {
    /**
     * Key of the repository entry and the name passed to the crypto store factory, so instances
     * built on the same repository share one record and one crypto store name.
     */
    public static final String TAG = "SignIdentityData_TAG";

    private Registration registrationProcess;

    /**
     * Each getter reads the record afresh through get instead of caching it in this object.
     */
    private SecureRepository.RepositoryEntry<StoredIdentityData> store;

    private CryptoStoreFactory cryptoStoreProvider;

    private Tracer tracer;

    /**
     * Creates new instance.
     *
     * @param registrationProcess used for impl of {@link Identity#register}.
     * @param sr used for saving/loading.
     * @param cryptoStoreProvider used for internal crypto operations.
     * @param tracer used for internal logging.
     */
    public SignIdentityImpl(Registration registrationProcess, SecureRepository sr, CryptoStoreFactory cryptoStoreProvider, Tracer tracer) {
        this.registrationProcess = registrationProcess;
        // The entry is resolved once here; later set calls replace the whole StoredIdentityData at
        // once.
        this.store = sr.get(TAG, StoredIdentityData.class);
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.tracer = tracer;
    }

    private SignIdentityWriter buildWriter() throws Exception {
        // Works on a copy made with the copy constructor, so edits through the writer land on the
        // copy until its save writes it back.
        StoredIdentityData data = new StoredIdentityData(store.get());
        return new SignIdentityWriter(data, openCryptoStore(data));
    }

    public boolean matchesPolicy(KeystorePolicy ksp) throws Exception{
        // The stored policy is parsed from its saved string on each call before the comparison.
        return store.get().getKeystorePolicy().equals(ksp);
    }

    /**
     * Returns the identity ID.
     *
     * @return The identity ID. It is null if it was not set previously.
     */
    public String getId() {
        return store.get().getId();
    }

    /**
     * Deletes the Identity's private data and stored credential.
     *
     * @param listener Callback to handle the result of the delete credential operation.
     * @return Value to monitor the operation.
     */
    @Override
    public AsyncAction delete(VoidActionListener listener) {
        // deleteIdentity runs on the computation scheduler, and the listener is called on the
        // Android main thread with success or the error.
        Disposable disposable = Completable.fromAction(this::deleteIdentity)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, error -> listener.onFailure(error));
        return new RxAsyncAction(disposable);
    }

    /**
     * Returns the registration data stored along the identity.
     *
     * @return the registration data, or null if none is stored.
     */
    public RegistrationData getRegistrationData() {
        return store.get().getRegistrationData();
    }

    public Registration getRegistrationProcess() {
        return registrationProcess;
    }

    /**
     * Loads the sign identity from the store and its corresponding cryptographic material.
     */
    public Set<SignIdentityEntry> loadSignIdentities() throws Exception {
        StoredIdentityData storedIdentityData = store.get();

        // A record without a store type has no crypto store to open, so it yields an empty set
        // instead of failing in openCryptoStore.
        if (storedIdentityData.getStoreType() == null){
            return Collections.emptySet();
        }
        else {
            CryptoStore cryptoStore = openCryptoStore(storedIdentityData);
            Set<SignIdentityEntry> set = new HashSet<>();
            // One entry is built per saved alias, pairing its metadata with the certificate and
            // private key the crypto store holds under that alias.
            for (Map.Entry<String, KeyMetadata> entry : storedIdentityData.getKeyEntries().entrySet()) {
                String signId = entry.getKey();

                X509Certificate cert = (X509Certificate) cryptoStore.getCertificate(signId);
                PrivateKey privKey = cryptoStore.getPrivateKey(signId);
                set.add(new SignIdentityEntry(signId, entry.getValue(), new CryptoMaterial(cert, privKey)));
            }
            return set;
        }
    }

    @Override
    public Date getExpiration() {
        StoredIdentityData d = store.get();
        // The identity info is set through setCertificate, so before a certificate is attached
        // these getters return null.
        return d.getIdentityInfo() == null? null : d.getIdentityInfo().getExpiration();
    }

    @Override
    public String getIssuer() {
        StoredIdentityData d = store.get();
        return d.getIdentityInfo() == null? null : d.getIdentityInfo().getIssuer();
    }

    @Override
    public String getOwner() {
        StoredIdentityData d = store.get();
        return d.getIdentityInfo() == null? null : d.getIdentityInfo().getOwner();
    }

    @Override
    public Set<SignIdentity> getSignIdentities() throws Exception {
        // Copies into a new set of the interface type; each call reloads the material from the
        // crypto store.
        return new HashSet<>(loadSignIdentities());
    }

    /**
     * Returns the state of this identity.
     *
     * @return VALID if it has a credential and no pending registration data, PKI_PENDING otherwise.
     */
    @Override
    public State getState() {
        StoredIdentityData d = store.get();
        // Example: a record with a store type but pending registration data reports PKI_PENDING;
        // once clearIdentity has removed that data and the writer is saved, it reports VALID.
        return hasCredential() && d.getRegistrationData() == null ? State.VALID : State.PKI_PENDING;
    }

    /**
     * Checks if this has an associated credential
     */
    public boolean hasCredential() {
        // The store type is recorded when a writer is created, so a saved record from any writer
        // counts as having a credential even before a key is generated.
        return getStoreType() != null;
    }

    /**
     * @return true if and only if all cryptographic materials are protected by hardware.
     */
    @Override
    public boolean isSecured() throws Exception {
        // Below Android 6.0 (API 23) the method reports false without reading the record.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;

        StoredIdentityData data = store.get();

        //Load Crypto Store
        CryptoStore cs = openCryptoStore(data);

        Set<Map.Entry<String, KeyMetadata>> signIdEntries = data.getKeyEntries().entrySet();
        // A record without a store type already failed in openCryptoStore; one with a type but no
        // key entries is treated as corrupted rather than as trivially secured.
        if (signIdEntries.isEmpty()) {
            throw new CorruptedDataException("EmptySignIdentityList");
        }

        // Each entry is traced before its check, and the loop stops at the first alias whose key
        // is not hardware-backed, so later entries are neither traced nor checked.
        for(Map.Entry<String,KeyMetadata> entry: signIdEntries){
            tracer.trace(new IdentityIsSecuredTrace(entry.getValue().getKeystore(), entry.getValue().getLabels()));
            if(!cs.isHardwareBacked(entry.getKey())){
                return false;
            }
        }
        return true;
    }

    /**
     * Registers this Identity using the registration process given at construction.
     *
     * @param listener Callback to handle the result of the registration operation.
     * @return Value to monitor the operation.
     */
    @Override
    public AsyncAction register(VoidActionListener listener) {
        // With no subscribeOn, buildWriter runs on the thread that calls register; a failure in
        // building the writer reaches onFailure on the main thread just like a registration
        // failure.
        Disposable disposable = Single.fromCallable(this::buildWriter)
                .flatMapCompletable(this::registerWriter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, e -> listener.onFailure(e));
        return new RxAsyncAction(disposable);
    }

    public void setId(String id) {
        // Read-modify-write of the whole record; a writer saved afterwards replaces it with its
        // own copy, ID included.
        StoredIdentityData data = store.get();
        data.setId(id);
        store.set(data);
    }

    public void deleteIdentity() throws Exception {
        // With no store type findCryptoStore returns null, so only the repository entry is
        // cleared; otherwise the crypto store is cleared as well.
        clearData(findCryptoStore(store.get()));
    }

    /**
     * Return the KeystoreType that currently contains the identity's crypto-material
     *
     * @return a KeystoreType value, or null if no identity's crypto-material is found
     */
    public KeystoreType getStoreType(){
        // The type is derived from the saved implementation string on every call.
        return store.get().getStoreType();
    }

    private SignIdentityWriter openWriter(final KeystorePolicy keystorePolicy) throws Exception {
        return createNewWriter(keystorePolicy);
    }

    /**
     * Load a writer asynchronously for setting a new signidentity
     *
     * @return A single that will emit a SignIdentityWriter that can be used in a new process (may throw errors)
     */
    public Single<SignIdentityWriter> loadWriterAsync(final KeystorePolicy keystorePolicy){
        // Nothing runs until subscription; each subscription creates a fresh writer, and each
        // creation clears the crypto store opened for the policy.
        return Single.fromCallable(() -> openWriter(keystorePolicy));
    }

    private CryptoStore openCryptoStore(StoredIdentityData data) throws Exception {
        CryptoStore cs = findCryptoStore(data);
        if(cs == null){
            // Raised when the record has no store type, carrying the tag rather than the identity
            // ID.
            throw new UnknownIdentityException(TAG);
        }
        // The store is loaded before it is returned, so callers can read keys and certificates
        // straight away.
        cs.load();
        return cs;
    }

    private CompletableSource registerWriter(SignIdentityWriter writer) throws Exception {
        // The returned source is subscribed by flatMapCompletable inside register.
        return registrationProcess.register(writer);
    }

    /**
     * Validates the data initialization.
     */
    public void validateData() throws Exception {
        StoredIdentityData d = store.get();
        // Brivelia stores skip the alias cross-check entirely.
        if(d.getStoreType() == KeystoreType.Brivelia){
            return;
        } else if (d.getStoreType() == null){
            if(!d.getKeyEntries().isEmpty()) {
                clearData(null);
                throw new CorruptedDataException();
            }
            return;
        }

        // The store type is set here, so opening cannot hit the missing-type case.
        CryptoStore cs = openCryptoStore(d);

        //Get saved aliases
        Set<String> savedAliases = d.getKeyEntries().keySet();
        //Get crypto aliases
        Set<String> cryptoAliases = cs.getAliases();
        // Each saved alias must exist in the crypto store; remove both checks it and takes it out,
        // leaving only keys the record does not list. Example: saved {a, b} against crypto {a, b,
        // c} leaves {c}, deleted below; saved {a, d} against crypto {a, b} fails on d.
        for (String savedAlias: savedAliases){
            if (!cryptoAliases.remove(savedAlias)){
                // A missing key wipes both the crypto store and the record before throwing with
                // the missing alias.
                clearData(cs);
                throw new CorruptedDataException(savedAlias);
            }
        }
        //Remove rest aliases
        for (String alias : cryptoAliases) {
            // Keys the record does not list are deleted so both sides end with the same aliases.
            cs.deleteKey(alias);
        }
    }

    private void clearData(CryptoStore cs) throws Exception {
        // The deletion is traced before anything is removed.
        tracer.trace(new IdentityDataDeletionTrace());

        if (cs != null) {
            cs.clear();
        }
        // The repository entry is cleared even when no crypto store is given, as validateData does
        // for a record without a store type.
        store.clear();
    }

    private SignIdentityWriter createNewWriter(KeystorePolicy keystorePolicy) throws Exception {
        // The fresh record has no ID, identity info, registration data or keys; only store type
        // and policy are set below.
        StoredIdentityData data = new StoredIdentityData();

        CryptoStore cs = cryptoStoreProvider.open(TAG, keystorePolicy);
        // Any key material already in the opened store is cleared at once, before the new record
        // is ever saved.
        cs.clear();

        // The type is taken from the store the factory opened, and findCryptoStore later uses it
        // with the policy to reopen that kind of store.
        data.setStoreType(cs.getType());
        data.setKeystorePolicy(keystorePolicy);

        return new SignIdentityWriter(data, cs);
    }

    private CryptoStore findCryptoStore(StoredIdentityData data) throws Exception {
        // A null store type means no crypto material was recorded; callers treat the null result
        // as nothing to open or clear.
        if (data.getStoreType() == null) {
            return null;
        } else {
            return cryptoStoreProvider.open(TAG, data.getStoreType(), data.getKeystorePolicy());
        }
    }

    /**
     * Holds a working copy of the record and an open crypto store; key entries, labels, identity
     * info and registration data build up on the copy until save writes the crypto store and then
     * the record.
     */
    public class SignIdentityWriter {
        private StoredIdentityData storedData;
        private CryptoStore cryptoStore;

        public SignIdentityWriter(StoredIdentityData data, CryptoStore cs) {
            storedData = data;
            cryptoStore = cs;
        }

        public KeyPair generateKeyPair(KeyParams keyParams) throws Exception {
            // random alias for the new key
            String alias = RandomStrings.getInstance().randomString(26);
            KeyGenerationResult newKey = cryptoStore.generateSignatureKey(alias, keyParams);
            KeyPair keyPair = newKey.getKeyPair();
            // The metadata keeps the parameters, storage type and public key, the last of which
            // findEntryByPublicKey later matches against.
            KeyMetadata keyMetadata = new KeyMetadata(keyParams, newKey.getStorageType(), keyPair.getPublic());
            storedData.putKeyEntry(alias, keyMetadata);
            return keyPair;
        }

        public SignIdentityImpl getOwnerIdentity(){
            // Returns the enclosing identity instance, which deleteData uses to delete the
            // persisted identity.
            return SignIdentityImpl.this;
        }

        public void clearIdentity(String id){
            // Sets the ID and drops pending registration data on the working copy, which getState
            // reads as VALID once saved with a store type.
            storedData.setId(id);
            storedData.setRegistrationData(null);
        }

        private String toDigestAlgorithm(String signatureAlg) throws Exception {
            try {
                // Takes the part after the first hyphen and drops its first three characters.
                // Example: "RSA-SHA256" splits to "SHA256", giving "SHA-256". Input without a
                // hyphen, or whose second part has fewer than three characters, throws and is
                // reported as an unknown algorithm.
                return "SHA-" + signatureAlg.split("-")[1].substring(3);
            } catch (Exception e) {
                throw new UnknownSignAlgorithmException(signatureAlg);
            }

        }

        public void deleteData(){
            try {
                // Deletes the persisted identity, not just this writer's copy, and only traces a
                // failure instead of throwing it.
                getOwnerIdentity().deleteIdentity();
            } catch (Exception ex) {
                SignIdentityImpl.this.tracer.trace(new IdentityDataDeletionErrorTrace(ex));
            }
        }

        public void setRegistrationData(RegistrationData registrationData){
            storedData.setRegistrationData(registrationData);
        }

        public void attachCertificate(String pubkey, Set<String> labels, X509Certificate certificate) throws Exception {
            // The key is found by its public key; no match or more than one match throws
            // InternalException before anything changes.
            Map.Entry<String, KeyMetadata> entry = findEntryByPublicKey(pubkey);

            // Labels go on the working copy's metadata, the identity info is rebuilt from the
            // certificate, and the certificate is stored under the entry's alias in the crypto
            // store.
            entry.getValue().setLabels(labels);
            storedData.setCertificate(certificate);
            cryptoStore.setCertificate(entry.getKey(), certificate);
        }

        public void save() throws Exception {
            // The crypto store is saved before the record, so if that save throws, the repository
            // keeps its old record.
            cryptoStore.save();
            SignIdentityImpl.this.store.set(storedData);
        }

        /**
         * Returns one Base64 signature per task, keyed by the task's key; any failure aborts the
         * whole batch and nothing is returned.
         */
        public Map<String,String> signTasks(Map<String,PopTask> taskList) throws Exception {
            Map<String,String> signatures = new HashMap<>();
            for( Map.Entry<String,PopTask> task: taskList.entrySet()){
                String base64 = task.getValue().getPop().getDigest();
                String signatureAlgorithm = task.getValue().getPop().getSignatureAlgorithm();
                String publicKey = task.getValue().getPop().getPublicKey();
                Map.Entry<String, KeyMetadata> entry = findEntryByPublicKey(publicKey);

                PrivateKey key = cryptoStore.getPrivateKey(entry.getKey());
                // The digest arrives Base64-encoded and is decoded to raw bytes before signing,
                // with the hash name derived from the task's signature algorithm.
                byte[] digest = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
                Signer signer = new Signer(key);
                byte[] signature = signer.sign(digest, toDigestAlgorithm(signatureAlgorithm));
                //Convert to Base 64
                String base64sign = Base64.encodeToString(signature, Base64.NO_WRAP);
                signatures.put(task.getKey(), base64sign);
            }
            return signatures;
        }

        private Map.Entry<String, KeyMetadata> findEntryByPublicKey(String pubkey) throws Exception {
            // Scans every entry rather than stopping at the first match, so a public key shared by
            // two aliases is reported as ambiguous instead of picking one.
            Map.Entry<String, KeyMetadata> result = null;
            for (Map.Entry<String, KeyMetadata> entry : storedData.getKeyEntries().entrySet()) {
                if (pubkey.equals(entry.getValue().getPublicKey())) {
                    if (result == null) {
                        result = entry;
                    } else {
                        throw new InternalException(new HashMap<String, Object>() {
                            { put("reason", "PublicKeyAmbiguityError"); }
                        });
                    }
                }
            }
            // Reached when no saved key has the given public key.
            if (result == null) {
                throw new InternalException(new HashMap<String, Object>() {
                    { put("reason", "PublicKeyDidNotMatch"); }
                });
            }
            return result;
        }
    }

    /*
     -- Related classes (serializable) --
     */

    public static class StoredIdentityData {
        /**
         * SerializedName fixes the stored field names, so renaming these Java fields keeps saved
         * records readable.
         */
        @SerializedName("ID") private String id;
        @SerializedName("IDENTITY_INFO") private CredentialInfo identityInfo;
        /**
         * The store type is kept as its string value and converted through KeystoreType on read.
         */
        @SerializedName("CRYPTOSTORE_IMPL") private String cryptoStoreImpl;
        /**
         * The policy is saved through toString and parsed back with KeystorePolicy.customValueOf.
         */
        @SerializedName("KEYSTORE_POLICY") private String keystorePolicy;
        @SerializedName("REGISTRATION_DATA") private RegistrationData registrationData;
        @SerializedName("KEY_ENTRIES") private Map<String, KeyMetadata> keyEntries;

        /**
         * Used for a brand-new record; every field starts null.
         */
        public StoredIdentityData(){}

        public void setId(String id) { this.id = id; }
        public String getId() { return this.id; }
        public CredentialInfo getIdentityInfo() { return identityInfo; }
        public KeystorePolicy getKeystorePolicy() throws Exception {
            return keystorePolicy == null ? null : KeystorePolicy.customValueOf(keystorePolicy);
        }
        public RegistrationData getRegistrationData() { return registrationData; }
        public Map<String, KeyMetadata> getKeyEntries() {
            // A loaded record may lack the key map, so it is created on first access and callers
            // can iterate or add without null checks.
            if (keyEntries == null) keyEntries = new HashMap<>();
            return keyEntries;
        }

        /**
         * Builds the working copy used by buildWriter: registration data and each key's metadata
         * are rebuilt through their copy constructors, while the other fields are assigned
         * directly.
         */
        public StoredIdentityData(StoredIdentityData original) {
            this.id = original.id;
            this.identityInfo = original.identityInfo;
            this.cryptoStoreImpl = original.cryptoStoreImpl;
            this.keystorePolicy = original.keystorePolicy;
            this.registrationData = original.registrationData == null? null: new RegistrationData(original.registrationData);
            if (original.keyEntries != null) {
                this.keyEntries = new HashMap<>();
                for (Map.Entry<String, KeyMetadata> e : original.keyEntries.entrySet()) {
                    this.keyEntries.put(e.getKey(), new KeyMetadata(e.getValue()));
                }
            }
        }

        public void setCertificate(X509Certificate certificate) throws Exception {
            // Replaces the whole identity info with owner, issuer and expiration read from the
            // certificate.
            identityInfo = CredentialInfo.fromCertificate(certificate);
        }

        public void setRegistrationData(RegistrationData r){
            registrationData = r;
        }

        public KeystoreType getStoreType(){
            // Converts the saved implementation string back to a KeystoreType on each call.
            return KeystoreType.fromValue(cryptoStoreImpl);
        }

        public void setStoreType(KeystoreType v){
            // Stores the type's string value, the form getStoreType reads back.
            this.cryptoStoreImpl = v.getValue();
        }

        public void setKeystorePolicy(KeystorePolicy ksp) {
            keystorePolicy = ksp.toString();
        }

        public void putKeyEntry(String signId, KeyMetadata keyMetadata){
            // Same lazy creation as getKeyEntries, for records whose map was never set.
            if (keyEntries == null) keyEntries = new HashMap<>();
            keyEntries.put(signId, keyMetadata);
        }

        private static class CredentialInfo {
            /**
             * Expiration is kept as a string of epoch milliseconds and turned back into a Date by
             * getExpiration.
             */
            @SerializedName("com.brivelia.useridentity.CREDENTIAL_OWNER") private String owner;
            @SerializedName("com.brivelia.useridentity.CREDENTIAL_ISSUER") private String issuer;
            @SerializedName("com.brivelia.useridentity.CREDENTIAL_EXPIRATION") private String expiration;
            public CredentialInfo() {
            }

            public Date getExpiration() {
                // A record without an expiration gives null; otherwise the saved milliseconds are
                // parsed, so "0" would give the start of the epoch.
                return expiration == null? null : new java.util.Date(Long.valueOf(expiration));
            }

            public String getIssuer() {
                return issuer;
            }

            public String getOwner() {
                return owner;
            }

            public static CredentialInfo fromCertificate(X509Certificate certificate) throws Exception{
                CredentialInfo result = new CredentialInfo();
                // The holder exposes subject and issuer as X500Name values for the common-name
                // lookup.
                JcaX509CertificateHolder certificateHolder = new JcaX509CertificateHolder(certificate);

                result.owner = CredentialInfo.extractCommonName(certificateHolder.getSubject());
                result.issuer = CredentialInfo.extractCommonName(certificateHolder.getIssuer());
                // Stored as the epoch milliseconds of the certificate's notAfter time, the form
                // getExpiration parses.
                result.expiration = String.valueOf(certificate.getNotAfter().getTime());

                return result;
            }

            private static String extractCommonName(X500Name x500Name) {
                // Only CN-type RDNs are scanned and the first CN value found is returned; with
                // none, the whole distinguished name string is used instead.
                RDN[] rdns = x500Name.getRDNs(BCStyle.CN);
                for(RDN rdn : rdns) {
                    for(AttributeTypeAndValue attributeTypeAndValue : rdn.getTypesAndValues()) {
                        if(BCStyle.CN.getId().equals(attributeTypeAndValue.getType().getId()))
                            return attributeTypeAndValue.getValue().toString();
                    }
                }

                return x500Name.toString();
            }
        }
    }
}
