/*
 * Data version "2", whose upgrade resets the GCM entry of the store, deferred into a Completable
 * so it runs on subscription, while migrateData does nothing. DataVersion03 reads the two public
 * template key constants when it renames the discovery template.
 */
package com.brivelia.identity.impl.store.upgrade.versions;

import android.content.Context;

import com.brivelia.identity.impl.store.upgrade.AbstractDataVersion;
import com.brivelia.identity.impl.store.upgrade.DataVersion;

import io.reactivex.Completable;

public class DataVersion02 extends AbstractDataVersion {
    private static final String GCM_TAG = "GcmData_TAG";

    public DataVersion02(Context context) {
        super(context, "2");
    }

    public static final String DISCOVERY_TEMPLATE = "com.brivelia.useridentity.discovery.ESIGP_TEMPLATE";
    public static final String INTERNAL_DISCOVERY_TEMPLATE = "com.brivelia.useridentity.internal.discovery.ESIGP_TEMPLATE";

    private void migrateGcmData() throws Exception {
        getStore().reset(GCM_TAG);
    }

    @Override
    protected void migrateData() { }

    @Override
    protected Completable performUpgrade(DataVersion previous) {
        return Completable.fromAction(this::migrateGcmData);
    }
}
