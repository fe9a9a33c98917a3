package com.brivelia.identity.http;

/**
 * Exception class for all the errors of the server at the end.
 *
 * @hide
 */
public class ServerException extends Exception {

    /**
     * Base for server-side errors; subclasses pass an already formatted message.
     */
    public ServerException(String message) {
        super(message);
    }

}
