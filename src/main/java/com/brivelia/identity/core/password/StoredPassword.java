/*
 * One password kept as an encrypted salt and an encrypted salted hash in a repository entry. set
 * makes a random salt, hashes the password with it, encrypts both and writes them along with a
 * failure count of zero. verify reads and decrypts both, hashes the entered bytes with the salt
 * and compares the result. Each verify writes the record back, resetting the count on a match and
 * raising it by one otherwise.
 */
package com.brivelia.identity.core.password;

import com.brivelia.identity.core.credential.CipherDataManager;
import com.brivelia.identity.core.credential.SecureRepository.RepositoryEntry;
import com.brivelia.identity.core.credential.ThrowingAction;
import com.brivelia.identity.password.Password;
import com.brivelia.identity.password.PasswordNotInitializedException;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

public class StoredPassword implements Password {

    private final String partitionId;
    private final CipherDataManager cipher;

    protected final RepositoryEntry<PasswordRecord> store;
    protected final ThrowingAction storeInitializedAssurance;

    public StoredPassword(String id, RepositoryEntry<PasswordRecord> dataStore, CipherDataManager dataCipher,
            ThrowingAction storeInitializedAssurance) {
        partitionId = id;
        cipher = dataCipher;
        store = dataStore;
        this.storeInitializedAssurance = storeInitializedAssurance;
    }

    /**
     * The digest is written out as 64 lowercase hex characters, and the bytes of those characters
     * are returned, so stored hashes are hex text rather than raw digest bytes.
     */
    private static byte[] hashPassword(byte[] passwordBytes, byte[] saltBytes) throws Exception {
        //create the digest
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        //give the digest the salt
        digest.update(saltBytes);
        //hash the PIN
        byte[] hashedBytes = digest.digest(passwordBytes);
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : hashedBytes) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, which
            // keeps zero padding. Byte 0x0a gives "10a" and then "0a"; byte -1 gives 255+256,
            // "1ff", then "ff".
            stringBuilder.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        String sha256Hash = stringBuilder.toString();
        return sha256Hash.getBytes();
    }

    @Override
    public void delete() {
        store.clear();
    }

    @Override
    public int getFailedAttempts() {
        return store.get().getFailedAttempts();
    }

    @Override
    public String getId() {
        return partitionId;
    }

    @Override
    public void set(byte[] passwordEntered) throws Exception {
        storeInitializedAssurance.run();
        byte[] salt = generateSalt();
        byte[] hash =  hashPassword(passwordEntered,  salt);
        // Encryption comes after hashing, so the hash covers the plain salt, and verify must
        // decrypt before it hashes again.
        salt = cipher.encrypt(salt);
        hash = cipher.encrypt(hash);

        PasswordRecord password = store.get();
        password.setSalt(salt);
        password.setHash(hash);
        password.setFailedAttempts(0);
        store.set(password);
    }

    @Override
    public boolean verify(byte[] passwordEntered) throws Exception {
        PasswordRecord password = store.get();
        byte[] salt = password.getSalt();
        byte[] hash = password.getHash();

        // A record that never had a password set has no salt or hash, and this is reported as not
        // initialized rather than as a mismatch.
        if (salt == null || hash == null) {
            throw new PasswordNotInitializedException();
        }

        salt = cipher.decrypt(salt);
        hash = cipher.decrypt(hash);
        int failedAttempts;

        boolean match = Arrays.equals(
                hash,
                hashPassword(passwordEntered, salt)
        );

        failedAttempts = match ? 0 : getFailedAttempts() + 1;
        password.setFailedAttempts(failedAttempts);
        store.set(password);

        return match;
    }

    private static byte[] generateSalt() {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        return salt;
    }
}
