/*
 * Builds the one HTTP client used for the identity service and turns the discovery document into
 * typed service clients. A single ServerClockInterceptor is created here and shared by the
 * discovery client and the HTTP client. In the HTTP client it is added before the AuthInterceptor,
 * which reads its synchronized clock to build tokens. getServiceEndpoints waits for both the
 * discovery document and a client from discovery, then wraps them with the Gson instance in
 * ServiceEndpoints. Each ServiceEndpoints method looks up a named resource in the document and
 * returns a client for it.
 */
package com.brivelia.identity.core.service;

import com.google.gson.Gson;
import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.http2.ServerClockInterceptor;
import com.brivelia.identity.discovery.DiscoveryClient;
import com.brivelia.identity.discovery.DiscoveryDocument;
import com.brivelia.identity.service.device.DeviceTypes;
import com.brivelia.identity.service.device.Devices;
import com.brivelia.identity.api.identity.IdentityOperations;
import com.brivelia.identity.service.operation.Signatures;
import com.brivelia.identity.log.Tracer;

import io.reactivex.Single;

import java.net.URL;

public class IdentityClientFactory {
    private static final String API_VERSION = "v1";
    private HttpClient client;
    private long timeout;
    private Gson gson;
    private ConnectionInfo connectionInfo;
    private DiscoveryClient discovery;
    private DeviceKeyManager device;
    private ServerClockInterceptor timeProvider;
    private Tracer tracer;

    public IdentityClientFactory(ConnectionInfo connectionInfo, String discoveryPath,
                                 long connectionTimeout, Gson gson, DeviceKeyManager device, Tracer tracer) {
        this.connectionInfo = connectionInfo;
        this.timeout = connectionTimeout;
        this.gson = gson;
        this.device = device;
        // Created once so the clock readings the AuthInterceptor uses are the same ones discovery
        // traffic updates.
        timeProvider = new ServerClockInterceptor();
        // The method reference lets discovery obtain a client bound to a service URL, derived from
        // the shared lazily built client.
        discovery = new DiscoveryClient(connectionInfo, discoveryPath, API_VERSION, connectionTimeout, timeProvider, this::withBaseUrl, tracer);
        this.tracer = tracer;
    }

    private HttpClient withBaseUrl(URL serviceUrl) throws Exception {
        return getHttpClient().withBaseUrl(serviceUrl);
    }

    /**
     * Synchronized so concurrent first calls build only one client. Once built, the client keeps
     * the trust anchors read from connectionInfo at that moment for the life of this factory, so
     * later updates to the connection info do not reach it.
     */
    public synchronized HttpClient getHttpClient() throws Exception {
        if (client == null) {
            // The certificates lookup can throw, for example when no connection data is stored,
            // and the exception then leaves client null so the next call retries.
            client = new HttpClient.HttpClientBuilder()
                    .setTimeout(timeout)
                    .addInterceptor(timeProvider)
                    .addInterceptor(new AuthInterceptor(device, timeProvider))
                    .setCertificates(connectionInfo.getTlsAnchorCertificates())
                    .setTracer(tracer)
                    .build();
        }
        return client;
    }

    public Single<ServiceEndpoints> getServiceEndpoints() {
        // Emits only after both sources succeed; an error from either fails the whole Single.
        return Single.zip(discovery.getDocument(), discovery.getClient(), this::createServices);
    }

    public ConnectionInfo getConnectionInfo() { return connectionInfo; }

    private ServiceEndpoints createServices(DiscoveryDocument discovery, HttpClient client) throws Exception {
        return new ServiceEndpoints(client, discovery, gson);
    }

    /**
     * Adds clear to the discovery connection contract so stored connection data can be dropped.
     */
    public interface ConnectionInfo extends DiscoveryClient.ConnectionInfo {
        void clear();
    }

    /**
     * The path constants are resource names looked up in the discovery document; each call builds
     * a new client object for that resource.
     */
    public static class ServiceEndpoints {
        private static final String DEVICE_TYPES_PATH = "DeviceTypes";
        private static final String SIGNATURES_PATH = "Signatures";
        private static final String DEVICES_PATH = "Devices";
        private static final String SIGN_IDENTITIES_PATH = "SignIdentities";
        private DiscoveryDocument discovery;
        private HttpClient client;
        private Gson gson;

        public ServiceEndpoints(HttpClient client, DiscoveryDocument discovery, Gson gson) {
            this.client = client;
            this.discovery = discovery;
            this.gson = gson;
        }

        public DeviceTypes deviceTypes() throws Exception {
            return new DeviceTypes(client, discovery.getResource(DEVICE_TYPES_PATH), gson);
        }

        public Devices devices() throws Exception {
            return new Devices(client, discovery.getResource(DEVICES_PATH), gson);
        }
        public IdentityOperations signIdentities() throws Exception {
            return new IdentityOperations(client, discovery.getResource(SIGN_IDENTITIES_PATH), gson);
        }

        public Signatures signatures() throws Exception {
            return new Signatures(client, discovery.getResource(SIGNATURES_PATH), gson);
        }
    }
}
