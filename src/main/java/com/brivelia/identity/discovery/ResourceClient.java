/*
 * Base for API clients built over one ServiceResource. Each invoke variant looks up an endpoint by
 * method id and sends it through the HttpClient, optionally with query parameters and a body
 * serialized to JSON by Gson. The variants ending in As or AsType also check the response and
 * parse its body into the requested type. The lookup runs inside Single.fromCallable, so an
 * unknown method id fails the returned Single instead of throwing at call time. checkResponse
 * turns a rejection whose JWS challenge reports device_not_found into UnauthorizedDeviceException.
 */
package com.brivelia.identity.discovery;

import static lib.rx.util.RxFunctions.toFunction;

import com.google.gson.Gson;
import com.brivelia.identity.http2.Endpoint;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.http.UnauthorizedException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.Map;

import okhttp3.Response;

public class ResourceClient {
    public ResourceClient(HttpClient client, ServiceResource resource, Gson gson) {
        this.client = client;
        this.gson = gson;
        this.resource = resource;
    }

    /**
     * Utility for cutting down on boilerplate code when creating API. Supplies the correct pieces to HttpClient methods, takes care of parsing request and response from JSON and error handling.
     */

    //
    // Client utilities that invoke the server and check the HTTP response
    //

    private Endpoint findMethod(final String methodId) throws Exception {
        return resource.getMethod(methodId);
    }

    private Single<Endpoint> findMethodSingle(final String methodId) {
        // Defers the lookup until subscription, so its exception becomes an error of the Single.
        return Single.fromCallable(() -> findMethod(methodId));
    }

    protected Single<Response> invoke(String methodId) {
        // The raw Response is returned without checkResponse; only the parsing variants check it,
        // and callers of the raw forms must do so themselves.
        return findMethodSingle(methodId).flatMap(this::executeMethod);
    }

    private SingleSource executeMethod(Endpoint endpoint) throws Exception {
        return client.send(endpoint);
    }

    protected Single<Response> invokeWithBody(String methodId, final Object requestObject) {
        return findMethodSingle(methodId).flatMap(method -> executeWithBody(requestObject, method));
    }

    private SingleSource executeWithBody(final Object requestObject, Endpoint method) throws Exception {
        // Gson serializes a null requestObject as the JSON text null.
        return client.sendWithBody(method, gson.toJson(requestObject));
    }

    protected Single<Response> invokeWithQuery(String methodId, final Map<String, String> queryParameters) {
        return findMethodSingle(methodId).flatMap(method -> executeWithQuery(queryParameters, method));
    }

    private SingleSource executeWithQuery(final Map<String, String> queryParameters, Endpoint method) throws Exception {
        return client.execute(method, queryParameters);
    }

    protected Single<Response> invokeWithQueryAndBody(String methodId, Map<String, String> queryParameters, Object requestObject) {
        return findMethodSingle(methodId).flatMap(method -> executeWithQueryAndBody(queryParameters, requestObject, method));
    }

    private SingleSource executeWithQueryAndBody(final Map<String, String> queryParameters, final Object requestObject, Endpoint method) throws Exception {
        return client.sendWithParams(method, queryParameters, gson.toJson(requestObject));
    }

    /**
     * methodId is a method id used only for its HTTP method. The endpoint's path is ignored
     * and url is called instead.
     */
    protected Single<Response> invokeUrl(URL url, String methodId, final Object requestObject) {
        return findMethodSingle(methodId).flatMap(method -> executeUrl(url, requestObject, method));
    }

    private SingleSource executeUrl(final URL url, final Object requestObject, Endpoint method) throws Exception {
        // Only getHttpMethod is taken from the endpoint; the request goes to url.
        return client.sendToUrlWithBody(url, method.getHttpMethod(), gson.toJson(requestObject));
    }

    protected <T> Single<T> invokeAs(String methodId, final Class<T> responseType) {
        return invoke(methodId).map(mapResponse(responseType));
    }

    protected <T> Single<T> invokeWithBodyAs(String methodId, final Object requestObject, final Class<T> responseType) {
        return invokeWithBody(methodId, requestObject).map(mapResponse(responseType));
    }

    protected <T> Single<T> invokeWithQueryAs(String methodId, final Map<String, String> queryParameters, final Class<T> responseType) {
        // Delegates to the Type overload, since a Class is a Type; the Type form also accepts
        // parameterized types.
        return invokeWithQueryAsType(methodId, queryParameters, responseType);
    }

    protected <T> Single<T> invokeWithQueryAsType(String methodId, final Map<String, String> queryParameters, final Type responseType) {
        return invokeWithQuery(methodId, queryParameters).map(mapResponse(responseType));
    }

    protected <T> Single<T> invokeWithQueryAndBodyAs(String methodId, Map<String, String> queryParameters, Object requestObject, final Class<T> responseType) {
        return invokeWithQueryAndBodyAsType(methodId, queryParameters, requestObject, responseType);
    }

    protected <T> Single<T> invokeWithQueryAndBodyAsType(String methodId, Map<String, String> queryParameters, Object requestObject, final Type responseType) {
        return invokeWithQueryAndBody(methodId, queryParameters, requestObject).map(mapResponse(responseType));
    }

    protected void checkResponse(Response response) throws Exception {
        try {
            client.checkResponse(response);
        } catch (UnauthorizedException ex) {
            // The original UnauthorizedException is kept as the cause; rejections without a
            // matching header are rethrown unchanged.
            if (isDeviceNotFound(ex)) throw new UnauthorizedDeviceException(ex);
            throw ex;
        }
    }

    //
    // Private parts
    //

    private <T> Function<Response, T> mapResponse(final Type responseType) {
        return toFunction(response -> parseResponse(responseType, response));
    }

    private Object parseResponse(final Type responseType, Response response) throws Exception {
        checkResponse(response);
        // Parses the body as a string into responseType after checkResponse, so a rejected
        // response never reaches Gson.
        return gson.fromJson(response.body().string(), responseType);
    }

    private static boolean isDeviceNotFound(UnauthorizedException exception) {
        // One matching header is enough; an empty header list gives false.
        for (UnauthorizedException.AuthenticateHeader header : exception.getAuthenticateHeaders()) {
            if (isDeviceNotFoundHeader(header)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isDeviceNotFoundHeader(UnauthorizedException.AuthenticateHeader header) {
        // Matches only scheme JWS with error=invalid_token and error_description=device_not_found,
        // compared case-sensitively; the constant sits on the left of equals, so a null scheme or
        // a missing parameter gives false instead of throwing.
        return "JWS".equals(header.getScheme()) &&
            "invalid_token".equals(header.getParams().get("error")) &&
            "device_not_found".equals(header.getParams().get("error_description"));
    }

    /**
     * Protected so subclasses can reach the client, the parser and the resource directly.
     */
    protected HttpClient client;
    protected Gson gson;
    protected ServiceResource resource;
}
