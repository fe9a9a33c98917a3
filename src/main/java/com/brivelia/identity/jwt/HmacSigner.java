/*
 * Signs JWS input with HMAC-SHA256 under one fixed key and reports "HS256" and the given issuer.
 * JwsBuilder.sign copies these into the alg header and the iss claim before it signs.
 */
package com.brivelia.identity.jwt;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner implements JwsSigner {

    private static final String HMAC_ALGORITHM = "HmacSHA256";
    private static final String JWS_ALGORITHM_NAME = "HS256";

    private final String issuer;

    private final SecretKey key;
    private final Mac mac;

    public HmacSigner(String issuer, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException {
        this.issuer = issuer;
        key = new SecretKeySpec(keyBytes, HMAC_ALGORITHM);
        mac = Mac.getInstance(HMAC_ALGORITHM);
        // Initializing here makes an unusable key fail at construction rather than on the first
        // sign call.
        mac.init(key);
    }


    @Override
    public byte[] sign(byte[] source) {

        try {
            // Re-initializing resets the single reused Mac so each signature starts from a clean
            // state. The key was already accepted in the constructor, so this catch only converts
            // the checked exception.
            mac.init(key);
        } catch (InvalidKeyException ex) {
            //should never happen, key is already in memory
            throw new IllegalStateException("Invalid signing key", ex);
        }
        return mac.doFinal(source);
    }

    @Override
    public String getIssuer() {
        return issuer;
    }

    @Override
    public String getAlgorithm() {
        return JWS_ALGORITHM_NAME;
    }
}
