/*
 * Client for one signature operation. getOperation reads it as OperationInfo, and setResult sends
 * a SignaturePayload to a given URL under the setResult action. setResult checks the reply through
 * the override here, which turns a 404 into OperationNotFoundException and rethrows other HTTP
 * errors unchanged.
 */
package com.brivelia.identity.service.operation;

import com.google.gson.Gson;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.discovery.ResourceClient;
import com.brivelia.identity.discovery.ServiceResource;
import com.brivelia.identity.core.service.operation.SignaturePayload;
import com.brivelia.identity.esigp.OperationNotFoundException;
import com.brivelia.identity.http.UnexpectedHTTPCodeResponseException;

import app.rx.CloseableFunctions;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.net.URL;

import okhttp3.Response;

public class SignatureOperation extends ResourceClient {
    private static final String GET_PATH = "get";
    private static final String SET_RESULT_PATH = "setResult";

    public SignatureOperation(HttpClient client, ServiceResource resource, Gson gson) {
        super(client, resource, gson);
    }

    public Single<OperationInfo> getOperation() {
        return invokeAs(GET_PATH, OperationInfo.class);
    }

    public Completable setResult(URL url, SignaturePayload body) {
        // Targets the explicit URL passed in rather than this resource's own path; the reply body
        // is ignored once the status passes.
        return invokeUrl(url, SET_RESULT_PATH, body)
                .doOnSuccess(CloseableFunctions.toConsumer(this::checkResponse))
                .ignoreElement();
    }

    // A 404 means the operation no longer exists
    @Override
    protected void checkResponse(Response response) throws Exception {
        try {
            super.checkResponse(response);
        } catch (UnexpectedHTTPCodeResponseException e) {
            // For example, a 404 becomes OperationNotFoundException wrapping the original, while a
            // 500 rethrows the same exception.
            throw e.getStatusCode() == 404 ? new OperationNotFoundException(e) : e;
        }
    }
 }
