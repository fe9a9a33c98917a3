/*
 * Builds an authentication operation from an OperationInfo whose input must carry a "service" map.
 * create extracts that map and passes it to the private constructor. The constructor hands the map
 * to ProfileSignature and also converts it into an OperationInfo.OperationService, which
 * getService returns.
 */
package com.brivelia.identity.signing;

import com.google.gson.Gson;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.operation.AuthenticationInput;
import com.brivelia.identity.operation.Operation;
import com.brivelia.identity.service.operation.OperationInfo;
import com.brivelia.identity.util.MapUtils;

import java.util.Map;

public class AuthenticationOperation extends ProfileSignature implements AuthenticationInput {

    private Operation.Service service;

    private AuthenticationOperation(
            HttpClient defaultHttpClient, Gson gson, String deviceType, OperationInfo signature, Map<String, Object> serviceMap) throws Exception {
        super(defaultHttpClient, gson, deviceType, signature, serviceMap, null);

        // Round-tripping the map through a JSON tree applies the same field mappings used when
        // parsing JSON; values of the wrong shape make fromJson throw here.
        this.service = gson.fromJson(gson.toJsonTree(serviceMap), OperationInfo.OperationService.class);
    }

    public static AuthenticationOperation create(HttpClient defaultHttpClient, Gson gson, String deviceType, OperationInfo signature) throws Exception {
        // create is the only way to build this class, since the constructor is private.
        Map<String, Object> service = MapUtils.getRequiredOfType(signature.getInput(), "service", Map.class);
        return new AuthenticationOperation(defaultHttpClient, gson, deviceType, signature, service);
    }

    @Override
    public Operation.Service getService() {
        return service;
    }
}
