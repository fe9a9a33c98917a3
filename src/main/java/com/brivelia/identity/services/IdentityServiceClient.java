/*
 * Builds authenticated service clients from a discovery document. The constructor wires a
 * DiscoveryClient that uses createClient as its HTTP client factory. getServices waits for both
 * the discovery document and the discovery client's HttpClient and wraps them in a Services
 * object. Services then hands out one ResourceClient per named discovery resource, all sharing
 * that HttpClient and the outer Gson. One ServerClockInterceptor is passed to discovery, to every
 * client built here and to every AuthInterceptor.
 */
package com.brivelia.identity.services;

import com.google.gson.Gson;

import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.http2.ServerClockInterceptor;
import com.brivelia.identity.discovery.DiscoveryClient;
import com.brivelia.identity.discovery.DiscoveryDocument;
import com.brivelia.identity.discovery.ServiceResource;
import com.brivelia.identity.core.model.HttpClientFactory;
import com.brivelia.identity.core.service.AuthInterceptor;
import com.brivelia.identity.log.Tracer;

import io.reactivex.Single;

import java.net.URL;
import java.security.cert.X509Certificate;

public class IdentityServiceClient extends HttpClientFactory {

  private DeviceKeyManager device;
  private Gson gson;
  private DiscoveryClient discoveryClient;
  private ServerClockInterceptor serverClock;
  /**
   * Passed to discovery as the API version.
   */
  private static final String apiVersion = "v2";

  public IdentityServiceClient(DeviceKeyManager device, String baseUrl, String discoveryPath,
      X509Certificate[] tlsRootCertificates, long connectionTimeout, Gson gson, Tracer tracer) {
    super(tlsRootCertificates, connectionTimeout, tracer);
    this.device = device;
    this.gson = gson;
    // Created before the DiscoveryClient, which receives this same instance.
    this.serverClock = new ServerClockInterceptor();
    DiscoveryClient.BasicConnectionInfo connectionInfo =
        new DiscoveryClient.BasicConnectionInfo(baseUrl, tlsRootCertificates);

    // Discovery receives createClient as a URL-to-client factory, so clients it builds carry the
    // auth and clock interceptors.
    this.discoveryClient = new DiscoveryClient(connectionInfo, discoveryPath, apiVersion,
        connectionTimeout, serverClock, url -> createClient(url), tracer);
  }

  public Single<Services> getServices() {
    // zip emits once both sources succeed; if either fails, the returned Single fails with that
    // error and no Services is built.
    return Single.zip(discoveryClient.getDocument(), discoveryClient.getClient(),
        (discovery, client) -> createServices(discovery, client));
  }

  /**
   * Zip combiner; it declares throws Exception to match the signature of RxJava's zip function.
   */
  private Services createServices(DiscoveryDocument discovery, HttpClient client) throws Exception {
    return new Services(client, discovery);
  }

  /**
   * Every client gets a new AuthInterceptor, but all of them receive the same shared server clock.
   */
  private HttpClient createClient(URL servicesBaseUrl) throws Exception {
    AuthInterceptor authInterceptor = new AuthInterceptor(device, serverClock);
    return buildClient()
        .addInterceptor(serverClock)
        .addInterceptor(authInterceptor)
        .setBaseUrl(servicesBaseUrl)
        .build();
  }


  /**
   * Inner, non-static class, so it reads the outer gson field; each accessor looks up its resource
   * by name in the discovery document and wraps it with the shared client.
   */
  public class Services {

    /**
     * Resource names as looked up in the discovery document.
     */
    private static final String issuanceProcessesPath = "IssuanceProcesses";
    private static final String synchronizationProcessesPath = "SynchronizationProcesses";
    private static final String signIdentitiesGroupsPath = "SignIdentitiesGroups";
    private static final String registrationApplicationsPath = "RegistrationApplications";
    private HttpClient client;
    private DiscoveryDocument discovery;

    public Services(HttpClient client, DiscoveryDocument discovery) {
      this.client = client;
      this.discovery = discovery;
    }

    public IssuanceProcessClient getIssuanceProcesses() throws Exception {
      // Any failure from the lookup propagates to the caller, since the accessor declares throws
      // Exception.
      ServiceResource resource = discovery.getResource(issuanceProcessesPath);
      return new IssuanceProcessClient(client, resource, gson);
    }

    public RegistrationApplicationsClient getRegistrationApplications() throws Exception {
      ServiceResource resource = discovery.getResource(registrationApplicationsPath);
      return new RegistrationApplicationsClient(client, resource, gson);
    }

    public SignIdentitiesGroupsClient getSignIdentitiesGroups() throws Exception {
      ServiceResource resource = discovery.getResource(signIdentitiesGroupsPath);
      return new SignIdentitiesGroupsClient(client, resource, gson);
    }

    public SynchronizationProcessesClient getSynchronizationProcesses() throws Exception {
      ServiceResource resource = discovery.getResource(synchronizationProcessesPath);
      return new SynchronizationProcessesClient(client, resource, gson);
    }

  }

}
