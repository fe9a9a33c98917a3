/*
 * Turns HttpClient requests into RxJava results that carry JSON. Each call sends through the
 * client, either to an Endpoint or to a URL with an HTTP method, and Gson serializes any request
 * body first. Each response goes to checkResponse before anything else, so a failing response ends
 * the Single or Completable with that error. Otherwise Gson parses the body into the requested
 * class, or the Completable variants drop it.
 */
package com.brivelia.identity.core.model;

import com.google.gson.Gson;

import app.rx.CloseableFunctions;
import com.brivelia.identity.core.functions.ThrowingFunctions.ThrowingConsumer;
import com.brivelia.identity.http2.Endpoint;
import com.brivelia.identity.http2.HttpClient;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.net.URL;

import okhttp3.Response;

public class JsonRestClient {

    protected HttpClient client;
    protected Gson gson;

    public JsonRestClient(HttpClient client, Gson gson) {
        this.client = client;
        this.gson = gson;
    }

    /**
     * The response is only checked, and ignoreElement then turns a success into completion with no
     * value.
     */
    protected Completable executeCompletable(Endpoint endpoint) {
        return client.send(endpoint)
                .doOnSuccess(CloseableFunctions.toConsumer((ThrowingConsumer<Response>) client::checkResponse))
                .ignoreElement();
    }

    protected <T> Single<T> execute(Endpoint endpoint, Class<T> responseBodyType) {
        return client.send(endpoint).map(responseMapper(responseBodyType));
    }

    protected <T> Single<T> executeWithBody(Endpoint endpoint, Object requestBody, Class<T> responseBodyType) {
        return client.sendWithBody(endpoint, gson.toJson(requestBody)).map(responseMapper(responseBodyType));
    }

    protected Completable executeCompletable(URL url, String httpMethod) {
        return client.sendToUrl(url, httpMethod)
                .doOnSuccess(CloseableFunctions.toConsumer((ThrowingConsumer<Response>) client::checkResponse))
                .ignoreElement();
    }

    protected <T> Single<T> execute(URL url, String httpMethod, Class<T> responseBodyType) {
        return client.sendToUrl(url, httpMethod).map(responseMapper(responseBodyType));
    }

    protected <T> Single<T> executeWithBody(URL url, String httpMethod, Object requestBody, Class<T> responseBodyType) {
        return client.sendToUrlWithBody(url, httpMethod, gson.toJson(requestBody)).map(responseMapper(responseBodyType));
    }

    /**
     * CloseableFunctions.toFunction wraps the parse, which can throw, so that it fits RxJava's
     * Function type. An exception thrown inside map becomes the Single's error.
     */
    private <T> Function<Response, T> responseMapper(Class<T> responseBodyType) {
        return CloseableFunctions.toFunction(response -> parseResponse(responseBodyType, response));
    }

    private <T> T parseResponse(final Class<T> responseBodyType, Response response) throws Exception {
        client.checkResponse(response);
        String body = response.body().string();
        return gson.fromJson(body, responseBodyType);
    }
}
