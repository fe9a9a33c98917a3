/*
 * Supplies the version 1 components. The service registry gets its endpoint from connection info
 * backed by the identity store cache, and discovery is the v1 RegistrationProviderImpl working
 * over that registry. Gson serializes key parameters polymorphically, and upgrades are built from
 * the tracer alone.
 */
package com.brivelia.identity.core;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelia.identity.IdentityManagerConfiguration;
import com.brivelia.identity.core.identity.discovery.RegistrationProvider;
import com.brivelia.identity.core.identity.discovery.v1.RegistrationProviderImpl;
import com.brivelia.identity.core.model.CurveKeyParams;
import com.brivelia.identity.core.model.KeyParams;
import com.brivelia.identity.core.model.RsaKeyParams;
import com.brivelia.identity.core.service.EsigpConnectionInfo;
import com.brivelia.identity.core.service.IdentityClientFactory;
import com.brivelia.identity.impl.store.upgrade.UnversionedUpgrades;

import app.annotation.NonNullAdapterFactory;
import app.annotation.RuntimeTypeAdapterFactory;

public class ManagerComponentsV1 extends ManagerComponents {

    public ManagerComponentsV1(Context appContext, IdentityManagerConfiguration configuration) {
        super(appContext, configuration);
    }

    @Override
    protected IdentityClientFactory createServiceRegistry() {
        // The connection info reads the identity store cache and the TLS anchors. This method does
        // not read the configured Signature Provider URL, unlike V2.
        return new IdentityClientFactory(
                new EsigpConnectionInfo(
                        getIdentityStoreCache(), getConfiguration().getTracer(),
                        getConfiguration().getSignatureProviderTlsAnchorCertificates()),
            getConfiguration().getSignatureProviderDiscoveryPath(),
            getConfiguration().getConnectionTimeout(), getGson(), getKeystoreManager(),
            getConfiguration().getTracer());
    }

    @Override
    protected Gson createGson() {
        // KeyParams values carry a "type" field that selects the subtype: "RSA" maps to
        // RsaKeyParams and "EC" to CurveKeyParams. For example, {"type":"EC",...} reads back as
        // CurveKeyParams.
        final RuntimeTypeAdapterFactory<KeyParams> keyParamsFactory =
                RuntimeTypeAdapterFactory.of(KeyParams.class, "type")
                        .registerSubtype(RsaKeyParams.class, "RSA")
                        .registerSubtype(CurveKeyParams.class, "EC");

        return new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapterFactory(new NonNullAdapterFactory())
                .registerTypeAdapterFactory(keyParamsFactory)
                .create();
    }

    @Override
    protected RegistrationProvider createDiscoveryService() {
        // Needs the service registry, so building discovery also builds the registry, which in
        // turn builds the Gson and keystore manager.
        return new RegistrationProviderImpl(
            getServiceRegistry(), getKeystoreManager(),
            getConfiguration(), getGson(), getConfiguration().getTracer());
    }

    @Override
    protected UnversionedUpgrades createUpgrade() {
        return new UnversionedUpgrades(getConfiguration().getTracer());
    }
}
