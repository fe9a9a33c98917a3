package com.brivelia.identity.password;

/**
 * A password was verified before any value was set.
 */
public class PasswordNotInitializedException extends Exception {
}
