/*
 * Adds an Authorization header to each outgoing OkHttp request. The token comes from
 * AuthTokenFactory, built from the server time and local elapsed time recorded by the
 * ServerClockInterceptor, plus the device id and the encoded device key. A fresh token is built on
 * every call, so each request reflects the current clock sync. Any failure while building it
 * aborts the request.
 */
package com.brivelia.identity.core.service;

import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.http2.ServerClockInterceptor;
import com.brivelia.identity.jwt.AuthTokenFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private static final String AUTHORIZATION_HEADER = "Authorization";
    private DeviceKeyManager device;
    private ServerClockInterceptor timeProvider;

    public AuthInterceptor(DeviceKeyManager device, ServerClockInterceptor timeProvider) {
        this.device = device;
        this.timeProvider = timeProvider;
    }

    private String createAuthorization() throws Exception {
        return AuthTokenFactory.createToken(timeProvider.getServerTime(),
                timeProvider.getLocalElapsedAtSync(), device.getDeviceId(), device.getKey().getEncoded());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            request = request.newBuilder()
                    .addHeader(AUTHORIZATION_HEADER, createAuthorization())
                    .build();
        } catch (Exception e) {
            // The Interceptor signature only allows IOException, so any other checked failure is
            // wrapped to pass through it.
            throw new IOException(e);
        }
        return chain.proceed(request);
    }
}
