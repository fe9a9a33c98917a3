/*
 * Operations on one issuance process: fetch it, send a status request, or remove it, each named by
 * a discovery method key and parsed into an IssuanceProcess.
 */
package com.brivelia.identity.services;

import com.google.gson.Gson;

import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.discovery.ResourceClient;
import com.brivelia.identity.discovery.ServiceResource;

import io.reactivex.Single;

public class IssuanceProcessResource extends ResourceClient {

  /**
   * Public because IssuanceProcessClient reads it to derive this resource's base path.
   */
  public static String getPath = "get";
  private static String setStatusPath = "setStatus";
  private static String removePath = "remove";


  public IssuanceProcessResource(HttpClient client, ServiceResource resource, Gson gson) {
    super(client, resource, gson);
  }

  /**
   * Any Request2 subtype works as the body, e.g. PutKeysRequest or FailedRequest, told apart by
   * its action field.
   */
  public Single<IssuanceProcess> setStatus(Request2 status) {
    return invokeWithBodyAs(setStatusPath, status, IssuanceProcess.class);
  }

  public Single<IssuanceProcess> get2() {
    return invokeAs(getPath, IssuanceProcess.class);
  }

  public Single<IssuanceProcess> remove() {
    return invokeAs(removePath, IssuanceProcess.class);
  }

}
