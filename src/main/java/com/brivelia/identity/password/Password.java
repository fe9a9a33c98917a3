package com.brivelia.identity.password;

/**
 * A password (PIN) kept on the device.
 */
public interface Password {

    String getId();

    /**
     * Stores a new value and resets the failed attempts.
     */
    void set(byte[] password) throws Exception;

    /**
     * Checks a value; a mismatch adds one failed attempt and a match resets them.
     *
     * @throws PasswordNotInitializedException if no value was ever set.
     */
    boolean verify(byte[] password) throws Exception;

    int getFailedAttempts();

    void delete();
}
