/*
 * Signs a digest with the identity's private key; the digest is either given inline in the
 * operation parameters or fetched from a server. The constructor picks the mode from digest_url.
 * sign defers to fetchDigest and then to buildSignatureResult. fetchDigest either emits the stored
 * DigestValue or PUTs the identity certificate to the digest URL through createHttpClient and
 * parses the reply. The getters expose whichever mode's fields were set, and return null for the
 * other mode.
 */
package com.brivelia.identity.signing;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.core.identity.CryptoMaterial;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.operation.DocumentInput;
import com.brivelia.identity.operation.RawSignatureInput;
import com.brivelia.identity.operation.SignatureResult;
import com.brivelia.identity.util.MapUtils;
import com.brivelia.useridentity.credentials.CertificateUtils;

import app.rx.CloseableFunctions;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Response;

public class RawSignatureOperation extends SignatureOperation implements RawSignatureInput, DocumentInput {

    /**
     * Set only in URL mode when root_certs was supplied; a non-null value also makes
     * createHttpClient build a dedicated client that fetchDigest shuts down.
     */
    private X509Certificate[] trustedCertificates;
    private URL digestUrl;
    private DigestValue digestValue;
    private HttpClient httpClient;
    private long connectionTimeout;
    private Tracer tracer;
    private Gson gson;


    /**
     * connectionTimeout and tracer are used only by the dedicated client that is built when root
     * certificates are present.
     */
    public RawSignatureOperation(HttpClient defaultHttpClient, Map<String, Object> parameters, Gson gson, long connectionTimeout, Tracer tracer) throws Exception {
        super(parameters);
        this.gson = gson;
        this.httpClient = defaultHttpClient;
        this.connectionTimeout = connectionTimeout;
        this.tracer = tracer;

        String digestUrlString = MapUtils.getOfType(parameters, "digest_url", String.class);
        // With digest_url present, the digest comes from the server and digest_algorithm and
        // digest_value are never read; a malformed URL throws MalformedURLException here.
        if (digestUrlString != null) {
            this.digestUrl = new URL(digestUrlString);
            List<String> rootCertsBase64 = MapUtils.getOfType(parameters, "root_certs", List.class);
            trustedCertificates = (rootCertsBase64 == null) ? null : CertificateUtils.loadCertificatesFromBase64(rootCertsBase64);
        } else {
            // Without a URL, both digest_algorithm and digest_value are required; the value is
            // decoded from standard Base64 into the raw digest bytes.
            String digestAlgorithm = MapUtils.getRequiredOfType(parameters, "digest_algorithm", String.class);
            byte[] value = Base64.decode(MapUtils.getRequiredOfType(parameters, "digest_value", String.class), Base64.DEFAULT);
            this.digestValue = new DigestValue(digestAlgorithm, value);
        }
    }

    @Override
    public Single<SignatureResult> sign(CryptoMaterial identity) {

        final CryptoMaterial crypto = identity;
        // defer postpones fetchDigest, and with it client creation and the HTTP call, until the
        // Single is subscribed; each subscription fetches again.
        return Single.defer(new Callable<SingleSource<DigestValue>>() {

            @Override
            public SingleSource<DigestValue> call() throws Exception {
                return fetchDigest(crypto);
            }
        }).map(new Function<DigestValue, SignatureResult>() {
            @Override
            public SignatureResult apply(DigestValue digestValue) throws Exception {
                return buildSignatureResult(crypto, digestValue);
            }
        });
    }

    @Override
    public String getDigestAlgorithm() {
        // Returns null in URL mode, where the algorithm arrives only with the fetched digest.
        return digestValue == null ? null : digestValue.getAlgorithm();
    }

    @Override
    public URL getDigestUrl() {
        return this.digestUrl;
    }

    @Override
    public byte[] getDigestValue() {
        return digestValue == null ? null : digestValue.getValue();
    }

    @Override
    public X509Certificate[] getTrustedConnectionCertificates() {
        return trustedCertificates;
    }


    private SingleSource<DigestValue> fetchDigest(final CryptoMaterial crypto) throws Exception {
        if (this.digestUrl != null) {
            final HttpClient client = createHttpClient();
            // The PUT body is {"parameters":{"type":"x509","certificate":<Base64 DER of the
            // identity certificate>}}.
            return client.sendWithBodyToBaseUrl("PUT", gson.toJson(new CertificateRequest(crypto.getCertificate())))
                    .map(CloseableFunctions.toFunction(response -> parseDigestResponse(client, response)))
                    // Only the dedicated client built for root_certs is shut down, whether the digest
                    // arrived or not. The shared default client reached through withBaseUrl keeps running.
                    .doOnEvent((digest, error) -> {
                        if (trustedCertificates != null) {
                            client.shutdown();
                        }
                    })
                    .subscribeOn(Schedulers.io());
        }
        // Inline mode needs no network, so the stored digest is emitted directly with no scheduler
        // switch.
        return Single.just(this.digestValue);
    }


    private DigestValue parseDigestResponse(HttpClient client, Response response) throws Exception {
        client.checkResponse(response);
        // The reply body is read as JSON with digest_algorithm and a standard Base64 digest_value,
        // mapped through DigestResponse.
        DigestResponse body = gson.fromJson(response.body().string(), DigestResponse.class);
        byte[] value = Base64.decode(body.getDigestValue(), Base64.DEFAULT);
        return new DigestValue(body.getDigestAlgorithm(), value);
    }


    private static SignatureResult buildSignatureResult(CryptoMaterial crypto, DigestValue digestValue) throws Exception {
        // Both the digest's algorithm name and the private key's algorithm name determine the
        // signature algorithm reported in the result; the signature itself uses the same key.
        String signatureAlgorithm = SignatureAlgorithms.getSignatureAlgorithm(
                digestValue.getAlgorithm(), crypto.getPrivateKey().getAlgorithm());
        byte[] signatureValue = digestValue.sign(crypto.getPrivateKey());

        return new SignatureResultImpl(signatureAlgorithm, signatureValue);
    }

    private HttpClient createHttpClient() throws Exception {
        HttpClient client;
        // Without root certificates, the shared default client is reused with the digest URL as
        // its base. With them, a separate client is built from those certificates,
        // connectionTimeout and the tracer.
        if (trustedCertificates == null) {
            client = httpClient.withBaseUrl(digestUrl);
        } else {
            client = new HttpClient.HttpClientBuilder()
                    .setTimeout(connectionTimeout)
                    .setCertificates(trustedCertificates)
                    .setBaseUrl(digestUrl)
                    .setTracer(tracer)
                    .build();
        }
        return client;
    }

    private static class DigestResponse {


        @SerializedName("digest_algorithm")
        private String digestAlgorithm;

        @SerializedName("digest_value")
        private String digestValue;

        public String getDigestAlgorithm() {
            return digestAlgorithm;
        }


        public String getDigestValue() {
            return digestValue;
        }
    }

    /**
     * Request body for the digest PUT; type is always "x509" and the certificate is its DER
     * encoding in Base64 without line breaks.
     */
    public static class CertificateRequest {

        public static class CertificateParameters {

            @SerializedName("type")
            private String type = "x509";

            @SerializedName("certificate")
            private String certificate;

            public CertificateParameters(X509Certificate certificate) throws Exception {
                this.certificate = Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP);
            }

            public String getCertificate() {
                return certificate;
            }

            public String getType() {
                return type;
            }
        }


        @SerializedName("parameters")
        private CertificateParameters parameters;

        public CertificateRequest(X509Certificate certificate) throws Exception {
            this.parameters = new CertificateParameters(certificate);
        }

        public CertificateParameters getParameters() {
            return parameters;
        }
    }
}
