/*
 * Sends HTTP requests through OkHttp and returns each reply as an RxJava Single. Each public send
 * method resolves a URL and passes it to buildAndSend: the base URL alone, a full URL, or the base
 * URL plus an Endpoint path and query parameters. buildAndSend tags the request with a fresh
 * RetryCounter. sendWithRetry then retries IO failures after a delay, resends once with fixed
 * timeouts after a socket timeout, and wraps any error that remains in ConnectionException.
 * Replies with an error status still succeed here; checkResponse turns them into exceptions when a
 * caller runs it.
 */
package com.brivelia.identity.http2;

import com.brivelia.identity.http.ConnectionException;
import com.brivelia.identity.http.UnauthorizedException;
import com.brivelia.identity.http.UnexpectedHTTPCodeResponseException;
import com.brivelia.identity.log.Tracer;
import com.brivelia.useridentity.network.ssl.socket.TrustSocketFactory;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.reactivestreams.Publisher;

/**
 * Wraps one OkHttpClient with a base URL, retries and error mapping. Copies made by withBaseUrl
 * share that OkHttpClient.
 */
public class HttpClient {

    /**
     * Timeouts, in seconds, of the client used for the single resend after a socket timeout.
     */
    private static final int TIMEOUT_SECONDS = 10;
    private static final int RETRY_DELAY_SECONDS = 2;
    /**
     * Attempt count at which retrying stops. Example with a fresh counter: failures after attempts
     * 1 to 4 each wait 2 seconds and resend, and a failure after attempt 5 ends retrying.
     */
    private static final int MAX_RETRIES = 5;
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final String DEFAULT_TAG = "a";

    private OkHttpClient httpClient;
    private URL baseUrl;

    private HttpClient(HttpClient other, URL baseUrl) {
        this.httpClient = other.httpClient;
        this.baseUrl = baseUrl;
    }

    /**
     * Builds the OkHttpClient once from the builder's settings, so a failure while loading
     * certificates surfaces as the checked Exception from build().
     */
    private HttpClient(HttpClientBuilder builder) throws Exception {
        this.httpClient = new ClientFactory(builder).createBuilder().build();
        this.baseUrl = builder.baseUrl;
    }

    public URL getBaseUrl() {
        return this.baseUrl;
    }

    public OkHttpClient getHttpClient() {
        return this.httpClient;
    }

    /**
     * Stops the dispatcher's threads and drops pooled connections. Copies share the OkHttpClient,
     * so this affects every copy made by withBaseUrl as well.
     */
    public void shutdown() {
        httpClient.dispatcher().executorService().shutdown();
        httpClient.connectionPool().evictAll();
    }

    public Single<Response> sendToBaseUrl(String httpMethod) {
        return sendToUrl(baseUrl, httpMethod);
    }

    public Single<Response> send(Endpoint endpoint) {
        return execute(endpoint, Collections.emptyMap());
    }

    public Single<Response> execute(Endpoint endpoint, Map<String, String> queryParams) {
        HttpUrl httpUrl = buildUrl(endpoint, queryParams);
        String http = endpoint.getHttpMethod();
        return buildAndSend(httpUrl, http, null);
    }

    public Single<Response> sendWithBodyToBaseUrl(String httpMethod, String body) {
        return sendToUrlWithBody(baseUrl, httpMethod, body);
    }

    public Single<Response> sendToUrl(URL url, String httpMethod) {
        return buildAndSend(HttpUrl.get(url), httpMethod, null);
    }

    public Single<Response> sendWithBody(Endpoint endpoint, String body) {
        return sendWithParams(endpoint, Collections.emptyMap(), body);
    }

    public Single<Response> sendWithParams(Endpoint endpoint, Map<String, String> queryParams, String body) {
        HttpUrl httpUrl = buildUrl(endpoint, queryParams);
        String http = endpoint.getHttpMethod();
        return buildAndSend(httpUrl, http, body);
    }

    public Single<Response> sendToUrlWithBody(URL url, String httpMethod, String body) {
        return buildAndSend(HttpUrl.get(url), httpMethod, body);
    }

    public HttpClient withBaseUrl(URL baseUrl) {
        return new HttpClient(this, baseUrl);
    }

    /**
     * Creates one Request per send. Retries resubscribe with this same Request, so they all share
     * its RetryCounter tag. A null body means the request carries none.
     */
    private Single<Response> buildAndSend(HttpUrl url, String httpMethod, String body) {
        final Request request = new Request.Builder()
            .url(url)
            .method(httpMethod, body == null ? null : RequestBody.create(body, JSON_MEDIA_TYPE))
            .tag(RetryCounter.class, new RetryCounter())
            .build();
        return sendWithRetry(request);
    }

    /**
     * Example: with a base URL whose path is /api and the endpoint path "/v1/keys", substring(1)
     * yields "v1/keys", which is appended as two segments to give /api/v1/keys. An empty path
     * makes substring throw.
     */
    private HttpUrl buildUrl(Endpoint endpoint, Map<String, String> queryParams) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(baseUrl).newBuilder()
            .addPathSegments(endpoint.getPath().substring(1));
        // setQueryParameter replaces a parameter of the same name already on the base URL instead
        // of adding a second one.
        for (Map.Entry<String, String> entry: queryParams.entrySet()) {
            urlBuilder.setQueryParameter(entry.getKey(), entry.getValue());
        }
        return urlBuilder.build();
    }

    /**
     * Order matters. retryWhen handles failures of the plain sends first. The first
     * onErrorResumeNext sees only the error that ended retrying and resends once after a socket
     * timeout. The second wraps whatever still fails in ConnectionException, including errors
     * passed through unchanged.
     */
    private Single<Response> sendWithRetry(Request request) {
        return sendRequest(request)
            .retryWhen(flowable -> retryFlowable(request, flowable))
            .onErrorResumeNext(throwable -> retryWithLongerTimeout(request, throwable))
            .onErrorResumeNext(throwable -> connectionFailure(request, throwable));
    }

    private Single<Response> sendRequest(Request request) {
        return sendAsync(this.httpClient, request);
    }

    /**
     * Each failure goes through shouldRetry: a timer emission resubscribes sendRequest, while an
     * error emission ends retrying with that failure.
     */
    private static Publisher retryFlowable(Request request, Flowable errors) throws Exception {
        RetryCounter retryCounter = request.tag(RetryCounter.class);
        return errors.flatMap((Function<Throwable, Publisher>) throwable -> shouldRetry(retryCounter, throwable));
    }

    private static Publisher shouldRetry(RetryCounter retryCounter, Throwable throwable) throws Exception {
        Flowable stopRetrying = Flowable.error(throwable);
        Flowable retryAfterDelay = Flowable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS);

        if (retryCounter.getAttempts() == HttpClient.MAX_RETRIES) // No retry after the last attempt
            return stopRetrying;
        if (throwable instanceof SocketTimeoutException)
            return stopRetrying; // Stop retrying with same connection timeout

        return retryAfterDelay;
    }

    /**
     * Only a SocketTimeoutException gets the extra send. newBuilder keeps the shared pool,
     * dispatcher and interceptors. The resend reuses the same Request, so its counter goes up once
     * more, for example from 1 to 2 when the first try timed out.
     */
    private SingleSource<Response> retryWithLongerTimeout(Request request, Throwable sourceException) throws Exception {
        if (!(sourceException instanceof SocketTimeoutException))
            return Single.error(sourceException);

        OkHttpClient extendedTimeoutsClient = this.httpClient.newBuilder()
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();
        return sendAsync(extendedTimeoutsClient, request);
    }

    /**
     * Any failure that reaches this point becomes a ConnectionException carrying the URL, the
     * number of sends made for this request and the original cause.
     */
    private static SingleSource connectionFailure(Request request, Throwable throwable) throws Exception {
        return Single.error(new ConnectionException(request.url().toString(),
            request.tag(RetryCounter.class).getAttempts(),
            throwable));
    }

    /**
     * Accepts any 2xx status and throws otherwise. A 401 yields UnauthorizedException with the
     * WWW-Authenticate values and the parsed challenges. Any other status yields
     * UnexpectedHTTPCodeResponseException with the code and the send count.
     */
    public void checkResponse(Response response) throws Exception {
        if (!response.isSuccessful()) {
            if (response.code() == 401) {
                throw new UnauthorizedException(response.request().url(), response.headers("WWW-Authenticate"), response.challenges());
            } else {
                final RetryCounter retryCounter = response.request().tag(RetryCounter.class);
                throw new UnexpectedHTTPCodeResponseException(response.request().url().toString(),
                    response.code(), retryCounter.getAttempts());
            }
        }
    }

    /**
     * Count of sends for one Request, stored as its tag. enqueueCall increments it before each
     * send, so it equals the number of sends started.
     */
    private static class RetryCounter {
        private int attempts = 0;

        public RetryCounter() {
        }

        public void increment() {
            this.attempts++;
        }

        public int getAttempts() {
            return attempts;
        }
    }

    /**
     * Lazy: nothing is sent until subscription, and each subscription, including each retry,
     * enqueues a new Call for the same Request.
     */
    private static Single<Response> sendAsync(final OkHttpClient httpClient, final Request request) {
        return Single.create(source -> enqueueCall(request, httpClient, source));
    }

    private static void enqueueCall(final Request request,
                                    final OkHttpClient httpClient,
                                    SingleEmitter source) throws Exception {
        final RetryCounter retryCounter = request.tag(RetryCounter.class);
        retryCounter.increment();
        final Call call = httpClient.newCall(request);

        // Disposing the Single cancels the in-flight call.
        source.setCancellable(call::cancel);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // tryOnError instead of onError, so a failure that arrives after disposal, such as
                // the one that cancel causes, is dropped rather than reported as undeliverable.
                source.tryOnError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Every HTTP status is delivered as success, and the subscriber receives the
                // Response with its body.
                source.onSuccess(response);
            }
        });
    }

    public static class HttpClientBuilder {
        URL baseUrl = null;
        X509Certificate[] certificates = null;
        /**
         * -1 means no timeout was set. Any other value is applied in milliseconds to the read,
         * write and connect timeouts.
         */
        long timeout = -1;
        CookieJar cookieJar = null;
        List<Interceptor> interceptors = new ArrayList<>();
        Tracer tracer;

        public HttpClientBuilder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public HttpClientBuilder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public HttpClientBuilder setCertificates(X509Certificate[] certificates) {
            this.certificates = certificates;
            return this;
        }

        public HttpClientBuilder setTracer(Tracer tracer) {
            this.tracer = tracer;
            return this;
        }

        public HttpClientBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public HttpClientBuilder setBaseUrl(URL baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public HttpClient build() throws Exception {
            return new HttpClient(this);
        }
    }

    /**
     * Turns a builder's settings into an OkHttpClient.Builder; only the HttpClient constructor
     * uses it.
     */
    private static class ClientFactory {
        private HttpClient.HttpClientBuilder builder;

        public ClientFactory(HttpClient.HttpClientBuilder builder) {
            this.builder = builder;
        }

        public OkHttpClient.Builder createBuilder() throws Exception {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            // Added first, so among the application interceptors it sees the request before the
            // caller's interceptors change it, and sees the response after they return it.
            addLoggingInterceptor(okHttpClientBuilder);

            for (Interceptor interceptor: this.builder.interceptors) {
                okHttpClientBuilder.addInterceptor(interceptor);
            }

            if (builder.certificates != null)
                applyCertificates(okHttpClientBuilder, builder.certificates);

            if (builder.timeout != -1) {
                okHttpClientBuilder
                    .readTimeout(builder.timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(builder.timeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(builder.timeout, TimeUnit.MILLISECONDS);
            }

            if (builder.cookieJar != null) {
                okHttpClientBuilder.cookieJar(builder.cookieJar);
            }

            return okHttpClientBuilder;
        }

        private void applyCertificates(OkHttpClient.Builder okHttpClientBuilder,
                                       X509Certificate[] certificates) throws Exception {
            // The factory is initialised with a store holding only the given certificates, so
            // these trust managers rely on those certificates alone.
            TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
            factory.init(createTrustStore(certificates));

            SSLSocketFactory sslSocketFactory = new TrustSocketFactory(null, factory.getTrustManagers(), null);
            // OkHttp also receives the first trust manager from the X509 factory, cast to
            // X509TrustManager.
            okHttpClientBuilder.sslSocketFactory(sslSocketFactory, (X509TrustManager) factory.getTrustManagers()[0]);
        }

        private void addLoggingInterceptor(OkHttpClient.Builder okHttpClientBuilder) {
            okHttpClientBuilder.addInterceptor(new HttpLoggingInterceptor(this.builder.tracer));
        }

        /**
         * load(null) creates the store empty. Each alias is the certificate's subject name, so two
         * certificates with the same subject share one alias and the later one replaces the
         * earlier.
         */
        private KeyStore createTrustStore(X509Certificate[] certificates) throws Exception {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null);
            for (X509Certificate cert: certificates) {
                String alias = cert.getSubjectX500Principal().getName();
                trusted.setCertificateEntry(alias, cert);
            }
            return trusted;
        }
    }
}
