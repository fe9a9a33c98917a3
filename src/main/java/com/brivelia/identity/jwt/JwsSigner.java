package com.brivelia.identity.jwt;

import java.security.SignatureException;

/**
 * Implements the actual signing/encryption function for JWT/JWS
 * Only HmacSHA256 is implemented.
 */
public interface JwsSigner {

    /**
     * Returns raw signature bytes over the given input. JwsBuilder base64url-encodes them.
     */
    byte[] sign(byte[] source) throws SignatureException;

    String getIssuer();

    /**
     * Value written to the JWS "alg" header, e.g. "HS256".
     */
    String getAlgorithm();
}
