/*
 * Prepares a WebView to show a registration page and turns what the page does into the result of
 * an RxJava Single. setupWebView builds a trust manager from the given root certificates, enables
 * JavaScript and installs a private WebViewClient. That client forwards page events to a
 * WebViewListener and completes the shared SingleEmitter. It completes it with a URL when the page
 * redirects to the finish scheme. It fails it when a load fails, the main frame gets an HTTP
 * error, a TLS certificate is rejected or the page returns an error status.
 */
package com.brivelia.identity.core.identity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivelia.identity.http.SslConnectionException;
import com.brivelia.identity.http.UnexpectedHTTPCodeResponseException;
import com.brivelia.identity.http.WebViewConnectionException;
import com.brivelia.identity.identity.RegistrationApplicationErrorException;
import com.brivelia.identity.identity.WebViewCanceledByUserException;
import com.brivelia.identity.identity.WebViewListener;
import com.brivelia.identity.impl.log.ErrorTrace;
import com.brivelia.identity.log.Tracer;

import io.reactivex.SingleEmitter;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Helper class for setting up the WebView required for the registration process.
 */
public class WebViewSetup {

    /**
     * The trust manager factory is built before the WebView is touched, so a certificate problem
     * throws from here and leaves the view unchanged. Nothing here loads a page, so the Single
     * finishes only after the caller loads a URL.
     */
    public static void setupWebView(WebView webView,
                                    WebViewListener webViewListener,
                                    X509Certificate[] rootCerts,
                                    String finishSchemeProtocol,
                                    String registrationUrlKey,
                                    String registrationStatusKey,
                                    SingleEmitter<URL> emitter,
                                    Tracer tracer) throws Exception {
        TrustManagerFactory trustManagerFactory = createTrustManagerFactory(rootCerts);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(0x00000000);
        webView.setWebViewClient(new RegistrationWebViewClient(webViewListener, finishSchemeProtocol, registrationUrlKey, registrationStatusKey, trustManagerFactory, emitter, tracer));
    }

    /**
     * load(null) starts an empty in-memory store, and each root becomes a trusted entry whose
     * alias is its subject name. Two roots with the same subject share an alias, so the later one
     * replaces the earlier. An empty array gives an empty store.
     */
    private static KeyStore buildKeyStore(X509Certificate[] rootCerts) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null);
        for (X509Certificate certificate : rootCerts) {
            keyStore.setCertificateEntry(
                    certificate.getSubjectX500Principal().getName(),
                    certificate);
        }
        return keyStore;
    }

    private static TrustManagerFactory createTrustManagerFactory(X509Certificate[] rootCerts) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
        factory.init(buildKeyStore(rootCerts));
        return factory;
    }

    /**
     * Resets the cookies used by the WebView during the registration flow.
     */
    public static void clearCookies() {
        // Drops every cookie in the app's CookieManager, then turns acceptance back on so the
        // registration pages can set fresh session cookies.
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /**
     * Each outcome goes through finishWithUrl or finishWithError. Both detach the client first, so
     * later WebView callbacks no longer reach the emitter.
     */
    private static class RegistrationWebViewClient extends WebViewClient {

        private TrustManagerFactory trustManagerFactory;
        private WebViewListener listener;
        private String finishProtocol;
        private String registrationUrlKey;
        private String registrationStatusKey;
        private Tracer tracer;

        private SingleEmitter<URL> emitter;

        public RegistrationWebViewClient(WebViewListener webViewListener,
                                         String finishProtocol,
                                         String registrationUrlKey,
                                         String registrationStatusKey,
                                         TrustManagerFactory trustManagerFactory,
                                         SingleEmitter<URL> emitter, Tracer tracer) {
            this.trustManagerFactory = trustManagerFactory;
            this.listener = webViewListener;
            this.finishProtocol = finishProtocol;
            this.registrationUrlKey = registrationUrlKey;
            this.registrationStatusKey = registrationStatusKey;
            this.emitter = emitter;
            this.tracer = tracer;
        }

        /**
         * The certificate is read out of the SslError and wrapped as a one-element chain. It is
         * then passed to checkServerTrusted with its key algorithm, for example "RSA", as the auth
         * type. The result is false when parsing fails, when no X509 trust manager exists or when
         * the check throws, and a thrown check is traced.
         */
        private boolean isCertificateTrusted(SslError error) {
            Certificate certificate = parseCertificate(error.getCertificate());
            if (certificate == null || !(certificate instanceof X509Certificate)) {
                return false;
            }

            X509Certificate x509Certificate = (X509Certificate) certificate;
            X509Certificate[] chain = new X509Certificate[]{x509Certificate};
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (!(trustManager instanceof X509TrustManager)) {
                    continue;
                }
                // The first X509 trust manager decides whether the certificate is trusted
                try {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, x509Certificate.getPublicKey().getAlgorithm());
                    return true;
                } catch (Exception exception) {
                    tracer.trace(new ErrorTrace(exception));
                    return false;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            listener.onPageFinished(view, new ResourceRequestImpl(url));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            listener.onPageStarted(view, new ResourceRequestImpl(url), favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The listener gets the first say: returning true keeps the registration running.
            // Otherwise the registration ends with a WebViewConnectionException that carries the
            // code, description and URL.
            if (!listener.onReceivedError(view, new ResourceRequestImpl(failingUrl), new ResourceErrorImpl(errorCode, description))) {
                finishWithError(view, new WebViewConnectionException(failingUrl, errorCode, description));
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Failed subresources are ignored; only an HTTP error on the page itself ends the
            // registration.
            if (!request.isForMainFrame()) {
                return;
            }
            finishWithError(view, new UnexpectedHTTPCodeResponseException(request.getUrl(), errorResponse.getStatusCode(), 1));
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A certificate passes on its own when the primary error is SSL_UNTRUSTED, the host
            // name matches and the supplied roots trust it. Because || short-circuits, the
            // listener is asked only when that check did not pass. A rejection cancels the request
            // and ends with SslConnectionException.
            if ((error.getPrimaryError() == SslError.SSL_UNTRUSTED &&
                    !error.hasError(SslError.SSL_IDMISMATCH) &&
                    isCertificateTrusted(error)) ||
                    listener.onReceivedSslError(view, error)) {
                handler.proceed();
            } else {
                handler.cancel();
                finishWithError(view, new SslConnectionException(error));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ResourceRequestImpl request = new ResourceRequestImpl(url);
            Uri parsed = Uri.parse(url);
            // A URL with the finish scheme is never loaded, because this returns true, and its
            // query decides the outcome. If the registration URL key is set, its value is emitted.
            // If only the status key is set to cancelled_by_user, WebViewCanceledByUserException
            // is emitted. Any other status, or none, becomes
            // RegistrationApplicationErrorException.
            if (parsed.getScheme().equals(finishProtocol)) {
                String dataUrlString = parsed.getQueryParameter(registrationUrlKey);

                if (dataUrlString == null) {
                    String status = parsed.getQueryParameter(registrationStatusKey);
                    finishWithError(view, status != null && status.equals("cancelled_by_user") ? new WebViewCanceledByUserException() : new RegistrationApplicationErrorException(status));
                } else {
                    // The emitter is completed and the client detached before the listener hears
                    // that the flow finished.
                    finishWithUrl(view, dataUrlString);
                    listener.onWebViewFinished(view, url);
                }
                return true;
            }
            return listener.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures go on to the older overload, so both callback versions
            // share one error path.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        /**
         * A value that is not a valid URL becomes an error instead of a result.
         */
        private void finishWithUrl(WebView view, String urlStr) {
            detachClient(view);
            try {
                emitter.onSuccess(new URL(urlStr));
            } catch (Exception e) {
                emitter.onError(e);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        private void finishWithError(WebView view, Exception exception) {
            detachClient(view);
            emitter.onError(exception);
        }

        private void detachClient(WebView view) {
            view.setWebViewClient(null);
        }

        /**
         * saveState stores the encoded certificate bytes under "x509-certificate", and an X.509
         * CertificateFactory parses them. Returns null when the bytes are missing or parsing
         * fails, and a parse failure is traced.
         */
        private Certificate parseCertificate(SslCertificate sslCertificate) {
            byte[] bytes = SslCertificate.saveState(sslCertificate).getByteArray("x509-certificate");
            if (bytes == null) {
                return null;
            }
            try {
                return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(bytes));
            } catch (CertificateException e) {
                tracer.trace(new ErrorTrace(e));
                return null;
            }
        }
    }
}
