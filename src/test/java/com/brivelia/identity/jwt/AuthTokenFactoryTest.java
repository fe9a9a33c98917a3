/*
 * Checks the device authentication token, which is "JWS " followed by three Base64url parts:
 * header, payload and an HMAC-SHA256 over the first two made with the device key. `createToken`
 * takes a server time, the local elapsed time at which that server time was seen, an issuer and a
 * key; the payload's "iat" is derived from the time arguments. Before any server date has been
 * seen, the token falls back to the device clock.
 */
package com.brivelia.identity.jwt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.brivelia.identity.http2.ServerClockInterceptor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthTokenFactoryTest {

    @Test
    public void headerIsHmacOfHeaderAndPayloadWithTheDeviceKey() throws Exception {
        // Any 32 bytes serve as the HMAC key here.
        byte[] deviceKey = new byte[32];
        deviceKey[0] = 7;

        // The elapsed time at sync is "now", so no time has passed since sync and the token time
        // is the server time: 1,000,000,000 ms becomes an "iat" of 1,000,000 s.
        String token = AuthTokenFactory.createToken(1_000_000_000L, SystemClock.elapsedRealtime(), "device-1", deviceKey);

        assertTrue(token.startsWith("JWS "));
        // Drops the four-character "JWS " prefix and splits on literal dots, since `split` takes a
        // regex.
        String[] parts = token.substring(4).split("\\.");
        JSONObject header = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8));
        JSONObject payload = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        assertEquals("sfly-device-auth-token", header.getString("typ"));
        assertEquals("HS256", header.getString("alg"));
        assertEquals("device-1", payload.getString("iss"));
        assertEquals(1_000_000L, payload.getLong("iat"));
        assertEquals(28, payload.getString("nonce").length());

        // Recomputes the HMAC over the exact "header.payload" text and compares it with the
        // decoded third part.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(deviceKey, "HmacSHA256"));
        byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(expected, Base64.getUrlDecoder().decode(parts[2]));
    }

    @Test
    public void beforeAnyServerDateTheTokenCarriesTheDeviceClock() throws Exception {
        // A fresh interceptor has seen no server response, so it holds no server time.
        ServerClockInterceptor clock = new ServerClockInterceptor();

        String token = AuthTokenFactory.createToken(clock.getServerTime(), clock.getLocalElapsedAtSync(), "device-1", new byte[32]);

        JSONObject payload = new JSONObject(new String(Base64.getUrlDecoder().decode(token.substring(4).split("\\.")[1]), StandardCharsets.UTF_8));
        // The token time must be within a minute of the device's wall clock, in seconds.
        assertTrue(Math.abs(payload.getLong("iat") - System.currentTimeMillis() / 1000) < 60);
    }
}
