package com.brivelia.identity.identity;

import com.brivelia.identity.http.ServerException;

/**
 * An error from the registration application
 *
 * @hide
 */
public class RegistrationApplicationErrorException extends ServerException {

    public RegistrationApplicationErrorException(String error) {
        // An error of "x" gives "Registration application responds with error: x".
        super("Registration application responds with error: " + error);
    }
}
