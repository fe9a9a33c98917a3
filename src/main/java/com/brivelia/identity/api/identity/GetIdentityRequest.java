/*
 * Fetches one signing identity. fetch asks the inherited invokeAs to run the resource's "get"
 * method and decode the reply as an IdentityResponse, then maps that reply to the SignIdentityInfo
 * it wraps.
 */
package com.brivelia.identity.api.identity;

import com.google.gson.Gson;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.discovery.ResourceClient;
import com.brivelia.identity.discovery.ServiceResource;

import io.reactivex.Single;

public class GetIdentityRequest extends ResourceClient {
    private static String methodId = "get";

    public GetIdentityRequest(HttpClient client, ServiceResource serviceResource, Gson gson) {
        super(client, serviceResource, gson);
    }

    public Single<SignIdentityInfo> fetch() {
        return invokeAs(methodId, IdentityResponse.class)
            .map(GetIdentityRequest::extractIdentity);
    }

    /**
     * Runs as the map step, so a null identity would end the Single with an error.
     */
    private static SignIdentityInfo extractIdentity(IdentityResponse identity) throws Exception {
        return identity.getIdentity();
    }
}
