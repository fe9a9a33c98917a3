/*
 * Entry point for identity calls. signIdentity binds the given id to the sign_identity_id path
 * parameter of this client's resource and returns a GetIdentityRequest that uses the same
 * HttpClient and Gson, ready for fetch.
 */
package com.brivelia.identity.api.identity;

import com.google.gson.Gson;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.discovery.ResourceClient;
import com.brivelia.identity.discovery.ServiceResource;

public class IdentityOperations extends ResourceClient {
    private static final String SIGN_IDENTITY_ID_PARAM = "sign_identity_id";

    public IdentityOperations(HttpClient client, ServiceResource resource, Gson gson) {
        super(client, resource, gson);
    }

    public GetIdentityRequest signIdentity(String identityId) {
        return new GetIdentityRequest(client, resource.withPathParameter(SIGN_IDENTITY_ID_PARAM, identityId), gson);
    }
}
