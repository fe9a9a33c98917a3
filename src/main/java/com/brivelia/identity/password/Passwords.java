package com.brivelia.identity.password;

/**
 * The passwords of the device, by id.
 */
public interface Passwords extends Iterable<Password> {

    /**
     * The password with the given id ("" for the main PIN), whether it was set or not.
     */
    Password get(String id);
}
