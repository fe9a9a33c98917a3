/*
 * Opens a specific issuance process: connect takes the process URL and returns an
 * IssuanceProcessResource whose client is rebased onto that URL.
 */
package com.brivelia.identity.services;

import com.google.gson.Gson;

import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.discovery.ResourceClient;
import com.brivelia.identity.discovery.ServiceResource;

import java.net.URL;

public class IssuanceProcessClient extends ResourceClient {

  /**
   * Key of the sub-resource inside the issuance processes discovery entry.
   */
  private static String resourceName = "IssuanceProcess";

  public IssuanceProcessClient(HttpClient client, ServiceResource resource, Gson gson) {
    super(client, resource, gson);
  }

  public IssuanceProcessResource connect(URL getProcessUrl) throws Exception {
    // Looks up the "IssuanceProcess" sub-resource of the issuance processes entry from discovery.
    ServiceResource subResource = resource.getSubResource(resourceName);
    // the process URL already points at the process, so the "get" path becomes the base path
    String basePath = subResource.getMethod(IssuanceProcessResource.getPath).getPath();
    return new IssuanceProcessResource(client.withBaseUrl(getProcessUrl), subResource.withBasePath(basePath), gson);
  }

}
