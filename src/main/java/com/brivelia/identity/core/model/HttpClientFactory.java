/*
 * Holds the connection settings that its subclasses share and gives them a preset HTTP client
 * builder. Each builder carries the stored timeout, TLS root certificates and tracer. It also gets
 * a cookie jar that reads and writes cookies through Android's WebView CookieManager, so cookies
 * from HTTP responses and from web views go into one store. Subclasses call buildClient and then
 * finish the client with build.
 */
package com.brivelia.identity.core.model;

import android.webkit.CookieManager;

import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.log.Tracer;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public abstract class HttpClientFactory {

    private long connectionTimeout;
    private X509Certificate[] tlsRootCertificates;
    private Tracer tracer;

    public HttpClientFactory(X509Certificate[] tlsRootCertificates, long connectionTimeout, Tracer tracer) {
        this.tlsRootCertificates = tlsRootCertificates;
        this.connectionTimeout = connectionTimeout;
        this.tracer = tracer;
    }

    protected HttpClient.HttpClientBuilder buildClient() {
        return new HttpClient.HttpClientBuilder()
                .setTimeout(connectionTimeout)
                .setCertificates(tlsRootCertificates)
                .setTracer(tracer)
                .setCookieJar(new WebViewCookieJar());
    }

    /**
     * A new jar is made for each builder, but each one wraps the CookieManager instance returned
     * by getInstance.
     */
    private static class WebViewCookieJar implements CookieJar {

        private CookieManager cookieManager;

        public WebViewCookieJar() {
            cookieManager = CookieManager.getInstance();
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            String cookiesString = cookieManager.getCookie(url.toString());
            if (cookiesString != null) {
                // CookieManager returns all cookies of the URL joined by "; "
                List<Cookie> cookies = new ArrayList<>();
                for (String cookieString : cookiesString.split(";")) {
                    // Cookie.parse returns null for a fragment it cannot read, and that fragment
                    // is skipped. For "a=1; b=2" the split gives "a=1" and " b=2", which are
                    // trimmed and parsed into two cookies.
                    Cookie cookie = Cookie.parse(url, cookieString.trim());
                    if (cookie != null)
                        cookies.add(cookie);
                }
                return cookies;
            }
            else
                return Collections.emptyList();
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            for (Cookie cookie: cookies)
                cookieManager.setCookie(url.toString(), cookie.toString());
        }
    }
}
