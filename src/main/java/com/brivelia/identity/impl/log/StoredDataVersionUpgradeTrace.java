/*
 * JSON trace recording an upgrade between two DataVersion objects, each named by its runtime
 * class's simple name.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.impl.store.upgrade.DataVersion;

public class StoredDataVersionUpgradeTrace extends JsonTrace {

    @SerializedName("from")
    private String from;

    @SerializedName("to")
    private String to;

    public StoredDataVersionUpgradeTrace(DataVersion from, DataVersion to) {
        // A null from or to argument throws here.
        this.from = from.getClass().getSimpleName();
        this.to = to.getClass().getSimpleName();
    }
}
