/*
 * Builds the registration stack from configuration. The constructor creates a device registration
 * client from the provider's TLS anchors, connection timeout and device type. It wraps that client
 * in one RegistrationImpl together with the provider URL and registration path. getRegistration
 * hands back that same instance on every call, and loading local identities produces no entries.
 */
package com.brivelia.identity.core.identity.discovery.v1;

import com.google.gson.Gson;
import com.brivelia.identity.IdentityManagerConfiguration;
import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.core.identity.SignIdentityImpl;
import com.brivelia.identity.core.identity.discovery.Registration;
import com.brivelia.identity.core.identity.discovery.RegistrationProvider;
import com.brivelia.identity.remote.device.DeviceRegistrationClient;
import com.brivelia.identity.core.service.IdentityClientFactory;
import com.brivelia.identity.log.Tracer;

import io.reactivex.Single;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class RegistrationProviderImpl implements RegistrationProvider {

    private RegistrationImpl registration;

    public RegistrationProviderImpl(IdentityClientFactory esigp, DeviceKeyManager device, IdentityManagerConfiguration config, Gson gson, Tracer tracer) {
        DeviceRegistrationClient registrationClient = new DeviceRegistrationClient(config.getSignatureProviderTlsAnchorCertificates(), config.getConnectionTimeout(), config.getDeviceType(), gson, tracer);
        this.registration = new RegistrationImpl(esigp, registrationClient, device, config.getSignatureProviderUrl(), config.getSignatureProviderRegistrationPath(),tracer);
    }

    @Override
    public Registration getRegistration() {
        return this.registration;
    }

    /**
     * The input collection is ignored. Collections.emptyList is immutable, so callers must copy
     * the result before adding to it.
     */
    @Override
    public Single<List<SignIdentityImpl>> loadLocalIdentities(final Collection<SignIdentityImpl> localIdentities) {
        // This provider doesn't load any local identities
        return Single.just(Collections.emptyList());
    }
}
