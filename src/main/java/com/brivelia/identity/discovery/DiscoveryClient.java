/*
 * Fetches a discovery document over HTTP and derives from it an HTTP client for the service URL it
 * names, exposing both as Singles. The document Single builds a DiscoveryService whose client is
 * configured from the connection info, timeout, interceptor and tracer, and then fetches the
 * document. The client Single maps that document through the ClientFactory. Each Single is wrapped
 * in a SingleCache, and the client Single is built on the wrapped document Single, so both draw on
 * the same document source.
 */
package com.brivelia.identity.discovery;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.http2.ServerClockInterceptor;
import com.brivelia.identity.log.Tracer;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.net.URL;
import java.security.cert.X509Certificate;

import app.annotation.NonNullAdapterFactory;
import app.rx.SingleCache;

public class DiscoveryClient {
    /**
     * Builds the HttpClient for a given base URL; here it receives the service URL taken from the
     * document.
     */
    public interface ClientFactory {
        HttpClient createClient(URL baseUrl) throws Exception;
    }

    public interface ConnectionInfo {
        String getBaseUrl();
        /**
         * May throw, for example when the certificates must be loaded first.
         */
        X509Certificate[] getTlsAnchorCertificates() throws Exception;
    }

    /**
     * Returns exactly the values it was given; the certificate array is handed out as stored.
     */
    public static class BasicConnectionInfo implements DiscoveryClient.ConnectionInfo {
        private String baseUrl;
        private X509Certificate[] tlsAnchorCertificates;

        public BasicConnectionInfo(String baseUrl, X509Certificate[] tlsAnchorCertificates) {
            this.baseUrl = baseUrl;
            this.tlsAnchorCertificates = tlsAnchorCertificates;
        }

        @Override public String getBaseUrl() {
            return baseUrl;
        }

        @Override public X509Certificate[] getTlsAnchorCertificates() {
            return tlsAnchorCertificates;
        }
    }

    public DiscoveryClient(ConnectionInfo connectionInfo, String discoveryDocumentPath, String discoveryDocumentVersionId, long timeoutMs, ServerClockInterceptor interceptor, ClientFactory servicesClientBuilder, Tracer tracer) {
        // Nothing runs at construction: fromCallable defers building the discovery client until
        // the first subscription, so a malformed URL or failing certificates surface as an error
        // of the Single.
        this.documentSingle = Single.fromCallable(() -> buildDiscoveryService(timeoutMs, interceptor, connectionInfo, tracer, discoveryDocumentPath, discoveryDocumentVersionId))
            .flatMap(DiscoveryClient::fetchDocumentSource)
            .compose(DiscoveryClient::wrapDocumentSingle);

        // Built on the wrapped documentSingle, not on the raw chain, so getting the client goes
        // through the same document source as getDocument.
        this.clientSingle = documentSingle
            .map(document -> buildServiceClient(servicesClientBuilder, document))
            .compose(DiscoveryClient::wrapClientSingle);
    }

    private static DiscoveryService buildDiscoveryService(final long timeoutMs, final ServerClockInterceptor interceptor, final ConnectionInfo connectionInfo, final Tracer tracer, final String discoveryDocumentPath, final String discoveryDocumentVersionId) throws Exception {
        // new URL throws MalformedURLException for an invalid base URL string, and that exception
        // fails the document Single.
        HttpClient httpClient = new HttpClient.HttpClientBuilder()
            .setTimeout(timeoutMs)
            .addInterceptor(interceptor)
            .setCertificates(connectionInfo.getTlsAnchorCertificates())
            .setBaseUrl(new URL(connectionInfo.getBaseUrl()))
            .setTracer(tracer)
            .build();

        return new DiscoveryService(httpClient, createGson(), discoveryDocumentPath, discoveryDocumentVersionId);
    }

    public Single<HttpClient> getClient() {
        return clientSingle;
    }

    public Single<DiscoveryDocument> getDocument() {
        return documentSingle;
    }

    private static SingleSource fetchDocumentSource(DiscoveryService discoveryService) throws Exception {
        return discoveryService.fetchDocument();
    }

    private static SingleSource wrapDocumentSingle(Single single) {
        return new SingleCache<>(single);
    }

    private static HttpClient buildServiceClient(final ClientFactory servicesClientBuilder, DiscoveryDocument document) throws Exception {
        // The factory receives document.getServiceUrl(), which is the root URL with the service
        // path appended.
        return servicesClientBuilder.createClient(document.getServiceUrl());
    }

    private static SingleSource wrapClientSingle(Single single) {
        return new SingleCache<>(single);
    }

    /**
     * HTML escaping is off, so characters such as <, > and = are written literally in JSON this
     * Gson serializes.
     */
    private static Gson createGson() {
        return new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapterFactory(new NonNullAdapterFactory())
            .create();
    }

    private Single<DiscoveryDocument> documentSingle;
    private Single<HttpClient> clientSingle;
}
