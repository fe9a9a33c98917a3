/*
 * Connection info with a fixed base URL and trust anchors held by the discovery base class; clear
 * has nothing stored to remove, so it does nothing.
 */
package com.brivelia.identity.core.service;

import com.brivelia.identity.discovery.DiscoveryClient;

import java.security.cert.X509Certificate;

public class StaticConnectionInfo
        extends DiscoveryClient.BasicConnectionInfo
        implements IdentityClientFactory.ConnectionInfo {

    public StaticConnectionInfo(String baseUrl, X509Certificate[] tlsAnchorCertificates) {
        super(baseUrl, tlsAnchorCertificates);
    }

    @Override
    public void clear() { }
}
