/*
 * Supplies the identity service's base URL and TLS trust anchors from one record kept in a
 * SecureRepository under a fixed tag. update overwrites that record with a server URL and a list
 * of base64 root certificates. getTlsAnchorCertificates decodes those certificates and adds them
 * to the ones given to the constructor. clear deletes the record and emits a deletion trace. Reads
 * depend on update having stored a record first.
 */
package com.brivelia.identity.core.service;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.esigp.UnableToObtainDataFromEsigpException;
import com.brivelia.identity.impl.log.RegistrationDataDeletionTrace;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.core.credential.SecureRepository;
import com.brivelia.useridentity.credentials.CertificateUtils;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EsigpConnectionInfo implements IdentityClientFactory.ConnectionInfo {
    private static final String TAG = "ESigPData_TAG";
    /**
     * Handle to the single stored EsigpData entry; get returns null until update has been called
     * or after clear.
     */
    private SecureRepository.RepositoryEntry<EsigpData> cache;
    private List<X509Certificate> tlsCertificates;
    private Tracer tracer;

    public EsigpConnectionInfo(SecureRepository repository, Tracer tracer, X509Certificate[] tlsCertificates) {
        cache = repository.get(TAG, EsigpData.class);
        this.tracer = tracer;
        // The fixed certificates are kept as a list so each call can copy them before adding the
        // stored ones.
        this.tlsCertificates = Arrays.asList(tlsCertificates);
    }

    /**
     * Replaces the whole stored record; passing null certificates stores a URL with no extra
     * anchors.
     */
    public void update(String baseUrl, List<String>  tlsAnchorCertificates) {
        cache.set(new EsigpData(baseUrl, tlsAnchorCertificates));
    }

    // Built-in certificates plus the stored root certificates, if any
    @Override
    public X509Certificate[] getTlsAnchorCertificates() throws Exception {
        // With nothing stored there is no server to trust, so this fails with
        // UnableToObtainDataFromEsigpException instead of returning only the fixed certificates.
        if (cache.get() == null) throw new UnableToObtainDataFromEsigpException();
        List<X509Certificate> certs = new ArrayList<>(tlsCertificates);
        List<String> rootCerts = cache.get().getRootCerts();
        // For example, 2 fixed certificates plus 3 stored base64 strings give an array of 5; a
        // null list leaves just the 2.
        if (rootCerts!=null) certs.addAll(Arrays.asList(CertificateUtils.loadCertificatesFromBase64(rootCerts)));
        return certs.toArray(new X509Certificate[certs.size()]);
    }

    @Override
    public void clear() {
        cache.clear();
        tracer.trace(new RegistrationDataDeletionTrace());
    }
    
    @Override
    public String getBaseUrl() {
        // Reads the cached record without a null check, so this needs update to have stored data
        // first; a record without a server yields null.
        return cache.get().getServerUrl();
    }

    /**
     * The SerializedName keys give the JSON shape {"DATA": {"url": ..., "root_certs": [...]}}; the
     * no-argument constructors allow reflective creation on read.
     */
    private static class EsigpData {
        @SerializedName("DATA")
        private EsigpServer server;

        public EsigpData() { }

        public EsigpData(String baseUrl, List<String>  tlsAnchorCertificates) {
            this.server = new EsigpServer(baseUrl,tlsAnchorCertificates);
        }

        public String getServerUrl() {
            if (server != null) return server.getUrl();
            return null;
        }

        public List<String> getRootCerts() {
            if (server != null) return server.getRootCertificates();
            return null;
        }

        public static class EsigpServer {
            @SerializedName("url")
            private String url;
            @SerializedName("root_certs")
            private List<String>  rootCerts;

            public EsigpServer() { }

            public EsigpServer(String baseUrl,List<String>  tlsAnchorCertificates) {
                this.url = baseUrl;
                this.rootCerts = tlsAnchorCertificates;
            }

            public String getUrl() {
                return this.url;
            }

            public List<String> getRootCertificates() { return this.rootCerts; }
        }
    }
}
