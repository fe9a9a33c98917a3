package com.brivelia.mobileidlib.upgrade.versions;

import android.content.Context;

/**
 * One step of the application upgrade: moves the data an older version left to the form that
 * getVersion uses.
 */
public interface UpgradeVersion {

    Version getVersion();

    void upgrade(Context context) throws Exception;
}
