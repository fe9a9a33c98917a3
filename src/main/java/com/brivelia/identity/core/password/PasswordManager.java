/*
 * Keeps passwords in a secure repository, one partition per password id under a fixed namespace. A
 * lookup maps the id to its partition, wraps the stored record in a password object and returns
 * it. Listing, clearing and the emptiness check each fetch all partitions under the namespace with
 * one getAll call. The empty id lives in the bare namespace partition and is built as a
 * ProtectedPassword, which runs a PIN upgrade step before verifying. Every other id gets a plain
 * StoredPassword.
 */
package com.brivelia.identity.core.password;

import android.content.Context;

import com.brivelia.identity.core.credential.CipherDataManager;
import com.brivelia.identity.core.credential.SecureRepository;
import com.brivelia.identity.core.credential.SecureRepository.RepositoryEntry;
import com.brivelia.identity.core.credential.ThrowingAction;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.password.Password;
import com.brivelia.identity.password.Passwords;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PasswordManager implements Passwords {

    private Context context;
    private SecureRepository repository;
    private CipherDataManager dataCipher;
    /**
     * partitionFor, idFromPartition and every getAll call use this value, so changing it changes
     * where all passwords are looked up.
     */
    private static String namespace = "com.brivelia.mobilesdk.pin";
    private ThrowingAction storeInitializedAssurance;
    private Tracer tracer;

    public PasswordManager(
            Context context,
            SecureRepository repository,
            CipherDataManager dataCipher,
            ThrowingAction storeInitializedAssurance,
            Tracer tracer) {
        this.context = context;
        this.repository = repository;
        this.dataCipher = dataCipher;
        this.storeInitializedAssurance = storeInitializedAssurance;
        this.tracer = tracer;
    }

    /**
     * Inverse of partitionFor, so the partition must start with the namespace. The bare namespace
     * gives "". Otherwise the namespace and the dot are stripped, so
     * "com.brivelia.mobilesdk.pin.sign" gives "sign".
     */
    private static String idFromPartition(String partition) {
        return
            partition.length() == namespace.length() ? "" :
            partition.substring(namespace.length() + 1);
    }

    /**
     * "" gives the namespace and "sign" gives "com.brivelia.mobilesdk.pin.sign".
     */
    public static String partitionFor(String passwordId) {
        return
            passwordId.isEmpty() ? namespace :
            namespace + "." + passwordId;
    }

    public void clear() {
        // Each partition found under the namespace is emptied through its own entry.
        Map<String, RepositoryEntry<PasswordRecord>> partitions = repository.getAll(namespace, PasswordRecord.class);
        for (Map.Entry<String, RepositoryEntry<PasswordRecord>> partition : partitions.entrySet()) {
            RepositoryEntry<PasswordRecord> store = partition.getValue();
            store.clear();
        }
    }

    @Override
    public Password get(String id) {
        // The entry is fetched whether or not a record exists yet. A password that was never set
        // shows up later, when verify finds no salt or hash.
        RepositoryEntry<PasswordRecord> store = repository.get(partitionFor(id), PasswordRecord.class);
        return createPassword(id, store);
    }

    public boolean isEmpty() {
        Map<String, RepositoryEntry<PasswordRecord>> partitions = repository.getAll(namespace, PasswordRecord.class);
        return partitions.isEmpty();
    }

    @Override
    public Iterator<Password> iterator() {
        // The full list is built first, so the set of passwords that the iterator walks is fixed
        // when iterator is called.
        Map<String, RepositoryEntry<PasswordRecord>> partitions = repository.getAll(namespace, PasswordRecord.class);
        List<Password> passwords = new ArrayList<>();
        for (Map.Entry<String, RepositoryEntry<PasswordRecord>> partition : partitions.entrySet()) {
            String partitionId = partition.getKey();
            // The map keys are treated as partition names and turned back into ids, so that
            // createPassword can choose the password type.
            String passwordId = idFromPartition(partitionId);
            passwords.add(createPassword(
                    passwordId,
                    partition.getValue()
            ));
        }
        return passwords.iterator();
    }

    private StoredPassword createPassword(String id, RepositoryEntry<PasswordRecord> partition) {
        return id.equals("") ?
            new ProtectedPassword(context, repository, "", partition, dataCipher, storeInitializedAssurance, tracer) :
            new StoredPassword(id, partition, dataCipher, storeInitializedAssurance);
    }
}
