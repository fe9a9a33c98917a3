/*
 * Lists the sign identities groups of one device: listByDeviceId calls the discovery "list" method
 * with device_id and expand query parameters, parses the reply as a SignIdentitiesGroupsResponse
 * of SignIdentityInfo, and maps it to its set of groups.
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
import java.util.Set;

public class SignIdentitiesGroupsClient extends ResourceClient {

  private static String listPath = "list";

  public SignIdentitiesGroupsClient(HttpClient client,
      ServiceResource resource, Gson gson) {
    super(client, resource, gson);
  }

  /**
   * Raw Set return; the caller's Single type restores the generic type unchecked.
   */
  private static Set extractGroups(SignIdentitiesGroupsResponse response) throws Exception {
    return response.getSignIdentitiesGroups();
  }

  public Single<Set<SignIdentitiesGroup<SignIdentityInfo>>> listByDeviceId(String deviceIdFilter) {
    Map query = new HashMap();
    query.put("device_id", deviceIdFilter);
    // Asks for the sign identities nested inside each group to be expanded in the reply.
    query.put("expand", "sign_identities_groups.sign_identities");
    // The anonymous subclass keeps the generic argument, so Gson builds SignIdentityInfo objects
    // instead of untyped maps.
    Type responseType = new TypeToken<SignIdentitiesGroupsResponse<SignIdentityInfo>>() {
    }.getType();
    Single<SignIdentitiesGroupsResponse<SignIdentityInfo>> single = invokeWithQueryAsType(listPath,
        query, responseType);
    // A null groups field in the reply fails the Single, since RxJava rejects null mapper results.
    return single.map(response -> extractGroups(response));
  }


}
