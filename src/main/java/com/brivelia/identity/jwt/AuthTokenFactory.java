/*
 * Builds a device token signed with HS256 using the device's shared secret and prefixed with "JWS
 * ". Its issued-at time is estimated from a server clock reading plus the time elapsed on the
 * device since that reading.
 */
package com.brivelia.identity.jwt;

import android.os.SystemClock;
import android.util.Base64;

import java.security.SecureRandom;

public class AuthTokenFactory {

    public static final String TOKEN_TYPE = "sfly-device-auth-token";

    private static final int NONCE_LENGTH = 20;

    public static String createToken(
            long serverTime,
            long clientTimeReference,
            String deviceId,
            byte[] sharedSecret
    ) throws Exception {
        // clientTimeReference has to be a SystemClock.elapsedRealtime reading taken when
        // serverTime was obtained. For example, serverTime 1,000,000 ms, reference 5,000 and now
        // 8,000 give 1,003,000 ms and iat 1003.
        long elapsed = SystemClock.elapsedRealtime() - clientTimeReference;
        long issuedAtMs = serverTime + elapsed;
        JwsBuilder builder = new JwsBuilder();
        builder.getHeader().setType(TOKEN_TYPE);

        JwsBuilder.JwtPayload payload = builder.getPayload();
        payload.setNonce(generateNonce());
        payload.setIssuedAt(issuedAtMs / 1000); //jwt IAT format is in seconds since EPOCH
        return "JWS " + builder.sign(new HmacSigner(deviceId, sharedSecret));
    }

    /**
     * Each call draws 20 fresh random bytes, which encode to a 28-character padded Base64 nonce.
     */
    private static String generateNonce() {
        SecureRandom random = new SecureRandom();
        byte[] nonce = new byte[NONCE_LENGTH];
        random.nextBytes(nonce);
        return Base64.encodeToString(nonce, Base64.NO_WRAP);
    }
}
