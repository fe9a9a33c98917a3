package com.brivelia.identity.operation;

/**
 * The user rejected the credentials request of an operation.
 */
public class CredentialsRequestCancelled extends Exception {
}
