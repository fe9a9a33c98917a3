/*
 * Entry point to the signatures resource; signature fills the signature_id path parameter and
 * returns a SignatureOperation for that single operation, reusing this client and Gson.
 */
package com.brivelia.identity.service.operation;

import com.google.gson.Gson;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.discovery.ResourceClient;
import com.brivelia.identity.discovery.ServiceResource;

public class Signatures extends ResourceClient {
    private static final String SIGNATURE_ID = "signature_id";

    public Signatures(HttpClient client, ServiceResource resource, Gson gson) {
        super(client, resource, gson);
    }

    public SignatureOperation signature(String id) {
        return new SignatureOperation(client, resource.withPathParameter(SIGNATURE_ID, id), gson);
    }
}
