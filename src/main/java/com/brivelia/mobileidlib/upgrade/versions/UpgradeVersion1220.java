package com.brivelia.mobileidlib.upgrade.versions;

import android.content.Context;

import com.brivelia.mobileidlib.store.ApplicationStore;

public class UpgradeVersion1220 implements UpgradeVersion {
    private static final Version version = new Version("1.22.0");

    @Override
    public Version getVersion() {
        return version;
    }

    /**
     * The count of recoverable initialization errors starts again from 0 with this version.
     */
    @Override
    public void upgrade(Context context) {
        new ApplicationStore(context).edit(editor -> editor.setInitializationRecoverableErrors(0));
    }
}
