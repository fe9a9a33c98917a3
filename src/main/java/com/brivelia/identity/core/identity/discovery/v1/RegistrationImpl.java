/*
 * Registers this device with a remote registration service in one of two ways. registerWithWebView
 * fetches a WebView configuration and shows the registration UI until it redirects with a data
 * URL. It then fetches the key requests, creates a key pair and PKCS#10 request for each, and
 * saves the returned registration URL on the writer before submitting. register skips the UI and
 * fetches the signing session from that saved URL. Both paths end in finishRegistration, which
 * updates the provider connection and attaches each sign identity's certificate. It then pings the
 * finish URL and resets the writer.
 */
package com.brivelia.identity.core.identity.discovery.v1;

import android.util.Base64;
import android.webkit.WebView;

import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.core.identity.SignIdentityImpl;
import com.brivelia.identity.core.identity.WebViewSetup;
import com.brivelia.identity.core.identity.discovery.Registration;
import com.brivelia.identity.core.identity.discovery.RegistrationData;
import com.brivelia.identity.core.model.KeyParams;
import com.brivelia.identity.remote.device.DeviceRegistrationClient;
import com.brivelia.identity.remote.device.RegistrationRequest;
import com.brivelia.identity.remote.device.RegistrationResponse;
import com.brivelia.identity.remote.device.SigningSession;
import com.brivelia.identity.remote.device.WebviewConfig;
import com.brivelia.identity.core.service.EsigpConnectionInfo;
import com.brivelia.identity.core.service.IdentityClientFactory;
import com.brivelia.identity.api.identity.SignIdentityInfo;
import com.brivelia.identity.identity.WebViewListener;
import com.brivelia.identity.log.Tracer;
import com.brivelia.useridentity.credentials.CertificateUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;
import org.spongycastle.pkcs.PKCS10CertificationRequestBuilder;

/**
 * Implementation of  {@link Registration}
 */
public class RegistrationImpl implements Registration {

    /**
     * Query keys read from the finish-scheme redirect: the data URL on success, the error status
     * otherwise.
     */
    private static final String REGISTRATION_URL_KEY = "registration_data_url";
    private static final String ERROR_KEY = "error";

    private IdentityClientFactory signatureProvider;
    private DeviceRegistrationClient registrationApi;
    private DeviceKeyManager device;
    private String baseUrl;
    private String registrationPath;
    private Tracer tracer;

    public RegistrationImpl(IdentityClientFactory esigp, DeviceRegistrationClient rap, DeviceKeyManager device, String baseUrl, String registrationPath, Tracer tracer) {
        this.signatureProvider = esigp;
        this.registrationApi = rap;
        this.device = device;
        this.baseUrl = baseUrl;
        this.registrationPath = registrationPath;
        this.tracer = tracer;
    }

    @Override
    public Completable registerWithWebView(final WebView webView, final WebViewListener webViewListener, final SignIdentityImpl.SignIdentityWriter identityWriter) {
        // fromCallable defers getApi until subscription, so a failure there reaches the subscriber
        // as onError instead of being thrown from this method.
        return
                Single.fromCallable(this::fetchRegistrationService)
                        .flatMapCompletable(
                                registrationService -> loadRegistrationPage(webView, webViewListener, identityWriter, registrationService));
    }

    private CompletableSource continueRegistration(final SignIdentityImpl.SignIdentityWriter identityWriter, final DeviceRegistrationClient.DeviceRegistrationApi registrationService, SigningSession registrationResult) throws Exception {
        return finishRegistration(identityWriter, registrationService, registrationResult);
    }


    @Override
    public Completable register(final SignIdentityImpl.SignIdentityWriter identityWriter) {
        // Depends on registration data saved by an earlier submitRegistrationRequest; its URL is
        // read when the callable's result arrives.
        return Single.fromCallable(this::obtainRegistrationService).flatMapCompletable(registrationService -> {
            return requestSigningSession(identityWriter, registrationService);
        });
    }

    private DeviceRegistrationClient.DeviceRegistrationApi obtainRegistrationService() throws Exception {
        return registrationApi.getApi();
    }

    private CompletableSource requestSigningSession(final SignIdentityImpl.SignIdentityWriter identityWriter, DeviceRegistrationClient.DeviceRegistrationApi service) throws Exception {
        return service.fetchSigningSession(identityWriter.getOwnerIdentity().getRegistrationData().getUrl())
                .flatMapCompletable(signingSessionResponse -> resumeRegistration(identityWriter, service, signingSessionResponse));
    }

    private CompletableSource resumeRegistration(final SignIdentityImpl.SignIdentityWriter identityWriter, final DeviceRegistrationClient.DeviceRegistrationApi service, SigningSession registrationResult) throws Exception {
        return finishRegistration(identityWriter, service, registrationResult);
    }

    private CompletableSource loadRegistrationPage(final WebView webView, final WebViewListener webViewListener, final SignIdentityImpl.SignIdentityWriter identityWriter, DeviceRegistrationClient.DeviceRegistrationApi service) throws Exception {
        // Cookies are cleared before the page loads so no earlier session carries over. The config
        // is fetched on IO, and the chain then moves to the main thread because a WebView may only
        // be used from the UI thread. It returns to IO for the registration fetch and submission.
        WebViewSetup.clearCookies();
        return
                service.fetchWebviewConfig(baseUrl + registrationPath)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(registerUiEndpointResponse -> awaitRedirect(webView, webViewListener, registerUiEndpointResponse))
                        .observeOn(Schedulers.io())
                        .flatMap(redirectUrl -> service.fetchRegistration(redirectUrl))
                        .flatMapCompletable(registrationResponse -> processRegistrationResponse(identityWriter, service, registrationResponse));
    }

    /**
     * All sign identities are stored before the finish URL is pinged, and the writer is reset only
     * after the ping completes. Any earlier failure skips the reset. A malformed finish URL throws
     * here, while the chain is being built.
     */
    private Completable finishRegistration(SignIdentityImpl.SignIdentityWriter identityWriter, DeviceRegistrationClient.DeviceRegistrationApi registrationService, SigningSession registrationResult) throws Exception {
        return
                registerServices(identityWriter, registrationResult)
                        .andThen(registrationService.ping(new URL(registrationResult.getFinishUrl())))
                        .doOnComplete(() -> resetIdentityWriter(identityWriter));
    }

    /**
     * The connection update runs as soon as this method is called, not on subscription. There is
     * one Completable per sign identity, and merge runs them concurrently. The merged Completable
     * fails on the first error and completes at once for an empty map. Only each entry's value is
     * used, passed to signIdentity.
     */
    private Completable registerServices(SignIdentityImpl.SignIdentityWriter identityWriter, SigningSession registrationResult) {
        // Update endpoint and credentials, this info is the same for the entire set of sign identities
        ((EsigpConnectionInfo) signatureProvider.getConnectionInfo())
                .update(registrationResult.getEndpoint().getUrl(), registrationResult.getEndpoint().getRootCerts());

        List<Completable> observableList = new ArrayList<>();
        for (Map.Entry<String, String> entry : registrationResult.getSignIdentities().entrySet())

            observableList.add(
                    signatureProvider.getServiceEndpoints()
                            .flatMapCompletable(service -> registerService(entry, identityWriter, service)));

        return Completable.merge(observableList);
    }

    /**
     * The certificate is stored as a side effect of the fetch, and toCompletable then discards the
     * fetched value.
     */
    private CompletableSource registerService(final Map.Entry<String, String> entry, final SignIdentityImpl.SignIdentityWriter identityWriter, IdentityClientFactory.ServiceEndpoints services) throws Exception {
        return services.signIdentities()
                .signIdentity(entry.getValue())
                .fetch()
                .doOnSuccess(signIdentity -> storeIdentity(identityWriter, signIdentity))
                .toCompletable();
    }

    private static void resetIdentityWriter(final SignIdentityImpl.SignIdentityWriter identityWriter) throws Exception {
        identityWriter.clearIdentity(null);
        identityWriter.save();
    }

    private SingleSource<URL> awaitRedirect(final WebView webView, final WebViewListener webViewListener, WebviewConfig uiEndpoint) throws Exception {
        return awaitRedirectUrl(uiEndpoint, webView, webViewListener);
    }

    private CompletableSource processRegistrationResponse(final SignIdentityImpl.SignIdentityWriter identityWriter, final DeviceRegistrationClient.DeviceRegistrationApi service, RegistrationResponse keyRequests) throws Exception {
        return submitRegistrationRequest(device, identityWriter, keyRequests, service);
    }

    private void storeIdentity(final SignIdentityImpl.SignIdentityWriter identityWriter, SignIdentityInfo signIdentity) throws Exception {
        storeSignedIdentity(identityWriter, signIdentity);
    }

    /**
     * The certificate is decoded before anything is attached, so a decode failure leaves the
     * writer untouched. Copying the labels into a HashSet collapses duplicates.
     */
    private void storeSignedIdentity(SignIdentityImpl.SignIdentityWriter identityWriter, SignIdentityInfo signIdentity) throws Exception {
        X509Certificate x509Certificate = CertificateUtils.decodeCertificate(signIdentity.getCertificate());
        identityWriter.attachCertificate(signIdentity.getPublicKey(), new HashSet<>(signIdentity.getLabels()), x509Certificate);
    }

    /**
     * The request is signed with the key pair's own private key. An "RSA" key uses
     * SHA256WithRSAEncryption, and every other algorithm, such as "EC", takes SHA256withECDSA.
     * NO_WRAP keeps the base64 on one line.
     */
    private static String createCsr(String name, KeyPair myKeyPair) throws Exception {
        SubjectPublicKeyInfo subPubKeyInfo =
                SubjectPublicKeyInfo.getInstance(myKeyPair.getPublic().getEncoded());

        X500Name subject = new X500Name(name);

        ContentSigner signer;

        if (myKeyPair.getPublic().getAlgorithm().equals("RSA")) {
            signer = new JcaContentSignerBuilder("SHA256WithRSAEncryption").build(myKeyPair.getPrivate());
        } else {
            signer = new JcaContentSignerBuilder("SHA256withECDSA").build(myKeyPair.getPrivate());
        }

        PKCS10CertificationRequestBuilder pkcs10Builder = new PKCS10CertificationRequestBuilder(subject, subPubKeyInfo);

        PKCS10CertificationRequest csr = pkcs10Builder.build(signer);

        return Base64.encodeToString(csr.getEncoded(), Base64.NO_WRAP);
    }

    /**
     * The emitter is handed to the WebView client, so the Single stays pending until the page
     * redirects to the finish scheme or fails. The setup runs on the subscribing thread, which is
     * the main thread in loadRegistrationPage.
     */
    private Single<URL> awaitRedirectUrl(WebviewConfig uiEndpoint, WebView webView, WebViewListener webViewListener) {
        return
                Single.create(emitter ->
                        loadRegistrationUi(uiEndpoint, webView, webViewListener, emitter));
    }

    /**
     * The registration URL is saved on the writer before the request is sent, which is what lets
     * register resume later from it. Parsing it first means a malformed value throws before
     * anything is submitted.
     */
    private Completable submitRegistrationRequest(DeviceKeyManager device, SignIdentityImpl.SignIdentityWriter identityWriter, RegistrationResponse keyRequests, DeviceRegistrationClient.DeviceRegistrationApi registrationService) throws Exception {
        Map<String, String> csrs = createCertificateRequests(identityWriter, keyRequests);

        String deviceKey = Base64.encodeToString(device.getKey().getEncoded(), Base64.NO_WRAP);

        RegistrationRequest registrationRequest = new RegistrationRequest(device.getDeviceId(), deviceKey, csrs);
        URL registrationUrl = new URL(keyRequests.getRegistrationUrl());
        identityWriter.setRegistrationData(new RegistrationData(keyRequests.getRegistrationUrl()));
        return registrationService.submitRegistration(registrationUrl, registrationRequest)
                .flatMapCompletable(signingSessionResponse -> continueRegistration(identityWriter, registrationService, signingSessionResponse));
    }

    /**
     * Response keys carry over unchanged, so requests for keys "a" and "b" give CSRs under "a" and
     * "b". Each uses a fresh key pair built from its parameters. Every CSR has the same subject,
     * CN=request.
     */
    private Map<String, String> createCertificateRequests(SignIdentityImpl.SignIdentityWriter identityWriter, RegistrationResponse keyRequests) throws Exception {
        final Map<String, String> csrs = new HashMap<>();
        for (Map.Entry<String, KeyParams> certRequest : keyRequests.getCertRequests().entrySet()) {
            KeyPair keyPair = identityWriter.generateKeyPair(certRequest.getValue().toKeySpec());
            csrs.put(certRequest.getKey(), createCsr("CN=request", keyPair));
        }
        return csrs;
    }

    private void loadRegistrationUi(final WebviewConfig uiEndpoint, final WebView webView, final WebViewListener webViewListener, SingleEmitter<URL> emitter) throws Exception {
        // Missing root certificates become an empty array rather than null, so the key store loop
        // in WebViewSetup runs zero times.
        X509Certificate[] rootCerts = uiEndpoint.getRootCerts() == null ? new X509Certificate[0] : CertificateUtils.loadCertificatesFromBase64(uiEndpoint.getRootCerts());
        WebViewSetup.setupWebView(webView, webViewListener, rootCerts, uiEndpoint.getFinishProtocol(), REGISTRATION_URL_KEY, ERROR_KEY, emitter, tracer);

        // The URL is loaded only after the client is installed, so the first navigation already
        // goes through it.
        webView.loadUrl(uiEndpoint.getWebviewUrl());
    }

    private DeviceRegistrationClient.DeviceRegistrationApi fetchRegistrationService() throws Exception {
        return registrationApi.getApi();
    }
}
