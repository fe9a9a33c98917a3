/*
 * Creates synchronization processes: one call posts a CreateSynchronizationProcessRequest to the
 * discovery "create" method and parses the reply as groups of SignIdentityInfo.
 */
package com.brivelia.identity.services;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.discovery.ResourceClient;
import com.brivelia.identity.discovery.ServiceResource;
import com.brivelia.identity.api.identity.SignIdentityInfo;

import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SynchronizationProcessesClient extends ResourceClient {

  /**
   * Method key in the synchronization processes discovery entry.
   */
  private static String createPath = "create";

  public SynchronizationProcessesClient(HttpClient client, ServiceResource resource, Gson gson) {
    super(client, resource, gson);
  }

  /**
   * Sends the request as the body and expand as a query parameter; the TypeToken makes Gson parse
   * each sign identity as SignIdentityInfo.
   */
  public Single<SynchronizationProcessesResponse<SignIdentityInfo>> createSynchronizationProcess(
      CreateSynchronizationProcessRequest request) {

    Map query = new HashMap();
    // Same expand value as the groups list call, so both replies nest sign identities in the same
    // shape.
    query.put("expand", "sign_identities_groups.sign_identities");
    Type responseType = new TypeToken<SynchronizationProcessesResponse<SignIdentityInfo>>() {
    }.getType();
    // The response is not mapped, so callers read getSignIdentitiesGroups themselves.
    return invokeWithQueryAndBodyAsType(createPath, query, request, responseType);
  }
}
