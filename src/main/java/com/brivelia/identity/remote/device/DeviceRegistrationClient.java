/*
 * Builds the REST API for device registration on top of the shared HTTP client settings and caches
 * it. getApi builds a client from buildClient once and keeps the resulting DeviceRegistrationApi
 * for later calls. The API uses GET to fetch the web view configuration, signing sessions and
 * registration details, and GET to ping a URL. It submits a RegistrationRequest with POST and gets
 * a SigningSession back.
 */
package com.brivelia.identity.remote.device;

import com.google.gson.Gson;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.core.model.HttpClientFactory;
import com.brivelia.identity.core.model.JsonRestClient;
import com.brivelia.identity.log.Tracer;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.net.URL;
import java.net.URLEncoder;
import java.security.cert.X509Certificate;

public class DeviceRegistrationClient extends HttpClientFactory {

    private Gson gson;
    private String deviceType;
    private DeviceRegistrationApi api;

    public DeviceRegistrationClient(
            X509Certificate[] tlsRootCertificates,
            long connectionTimeout,
            String deviceType,
            Gson gson,
            Tracer tracer)
    {
        super(tlsRootCertificates, connectionTimeout, tracer);
        this.gson = gson;
        this.deviceType = deviceType;
    }

    public DeviceRegistrationApi getApi() throws Exception {
        if (api == null) {
            api = new DeviceRegistrationApi(
                    buildClient().build(),
                    gson);
        }
        return api;
    }

    /**
     * An inner class, so each instance reads the device type of the client that built it.
     */
    public class DeviceRegistrationApi extends JsonRestClient {

        public DeviceRegistrationApi(HttpClient httpClient, Gson gson) {
            super(httpClient, gson);
        }

        public Single<WebviewConfig> fetchWebviewConfig(String webviewUrlTemplate) {
            try {
                // URLEncoder uses form encoding, so a device type of "tab 1" becomes "tab+1" in
                // the URL.
                String encodedDeviceType = URLEncoder.encode(deviceType, "UTF-8");
                String urlStr = webviewUrlTemplate.replace("{device_type}", encodedDeviceType);
                java.net.URL url = new URL(urlStr);
                return execute(url, "GET", WebviewConfig.class);
            } catch (Exception e) {
                return Single.error(e);
            }
        }

        public Single<SigningSession> fetchSigningSession(java.net.URL signingSessionURL) {
            return execute(signingSessionURL, "GET", SigningSession.class);
        }

        public Completable ping(java.net.URL pingUrl) {
            return executeCompletable(pingUrl, "GET");
        }

        public Single<RegistrationResponse> fetchRegistration(java.net.URL registrationUrl) {
            return execute(registrationUrl, "GET", RegistrationResponse.class);
        }

        public Single<SigningSession> submitRegistration(java.net.URL registrationUrl, RegistrationRequest request) {
            // Gson serializes the request object to JSON before it is sent.
            return executeWithBody(registrationUrl, "POST", request, SigningSession.class);
        }
    }
}
