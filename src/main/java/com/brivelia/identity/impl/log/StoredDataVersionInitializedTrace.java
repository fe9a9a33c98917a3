/*
 * JSON trace identifying a DataVersion by the simple name of its runtime class, written under
 * "version".
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.impl.store.upgrade.DataVersion;

public class StoredDataVersionInitializedTrace extends JsonTrace {

    @SerializedName("version")
    private String version;

    public StoredDataVersionInitializedTrace(DataVersion dataVersion) {
        this.version = dataVersion.getClass().getSimpleName();
    }
}
