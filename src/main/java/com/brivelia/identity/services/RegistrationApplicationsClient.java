/*
 * Lists registration applications filtered by device type, calling the discovery "list" method
 * with a device_type query parameter and parsing a RegistrationApplicationsResponse.
 */
package com.brivelia.identity.services;

import com.google.gson.Gson;

import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.discovery.ResourceClient;
import com.brivelia.identity.discovery.ServiceResource;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class RegistrationApplicationsClient extends ResourceClient {

  private static String listPath = "list";


  public RegistrationApplicationsClient(HttpClient client, ServiceResource resource, Gson gson) {
    super(client, resource, gson);
  }

  public Single<RegistrationApplicationsResponse> listByDeviceType(String deviceTypeFilter) {
    Map query = new HashMap();
    // The filter goes out as a query parameter, e.g. device_type=mobile for "mobile".
    query.put("device_type", deviceTypeFilter);
    return invokeWithQueryAs(listPath, query, RegistrationApplicationsResponse.class);
  }

}
