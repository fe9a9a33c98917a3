/*
 * Supplies the version 2 components. The service registry connects to the configured Signature
 * Provider URL, and Gson comes from GsonFactory. Discovery is a LocalIdentitySynchronizer built
 * from the keystore manager, and the upgrade chain adds a migration for identities without an id.
 */
package com.brivelia.identity.core;

import android.content.Context;

import com.google.gson.Gson;
import com.brivelia.identity.IdentityManagerConfiguration;
import com.brivelia.identity.core.identity.discovery.RegistrationProvider;
import com.brivelia.identity.core.identity.discovery.v2.LocalIdentitySynchronizer;
import com.brivelia.identity.core.json.GsonFactory;
import com.brivelia.identity.core.service.IdentityClientFactory;
import com.brivelia.identity.core.service.StaticConnectionInfo;
import com.brivelia.identity.impl.store.upgrade.UnversionedUpgrades;
import com.brivelia.identity.impl.store.upgrade.unversioned.MigrateIdentitiesWithoutId;

public class ManagerComponentsV2 extends ManagerComponents {

    public ManagerComponentsV2(Context appContext, IdentityManagerConfiguration configuration) {
        super(appContext, configuration);
    }

    @Override
    protected IdentityClientFactory createServiceRegistry() {
        // The endpoint is fixed from the configured URL and trust anchors rather than read from
        // the store cache.
        final StaticConnectionInfo connectionInfo = new StaticConnectionInfo(
                getConfiguration().getSignatureProviderUrl(),
                getConfiguration().getSignatureProviderTlsAnchorCertificates());
        return new IdentityClientFactory(
                connectionInfo,
                getConfiguration().getSignatureProviderDiscoveryPath(),
                getConfiguration().getConnectionTimeout(), getGson(), getKeystoreManager(),
                getConfiguration().getTracer());
    }

    @Override
    protected Gson createGson() {
        return GsonFactory.createGson();
    }

    @Override
    protected RegistrationProvider createDiscoveryService() {
        return new LocalIdentitySynchronizer(getKeystoreManager(), getConfiguration(), getGson(), getConfiguration().getTracer());
    }

    @Override
    protected UnversionedUpgrades createUpgrade() {
        // The cast holds because createDiscoveryService in this class returns a
        // LocalIdentitySynchronizer; a subclass overriding it with another type would make this
        // throw ClassCastException. getDiscoveryService returns the cached instance, which
        // getIdentities has normally built already.
        return new UnversionedUpgrades(
                getConfiguration().getTracer(),
                new MigrateIdentitiesWithoutId(
                        getIdentities(),
                        ((LocalIdentitySynchronizer) getDiscoveryService()).getServiceClient(),
                        getKeystoreManager()
                )
        );
    }
}
