/*
 * JSON trace carrying one integer under "from", logged as given without checks.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;

public class StoredDataPinDependUpgradeTrace extends JsonTrace {

    @SerializedName("from")
    private int from;

    public StoredDataPinDependUpgradeTrace(int from) {
        this.from = from;
    }
}
