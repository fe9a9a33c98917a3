/*
 * JSON trace naming an UnversionedChunk by the simple name of its runtime class, under "type", so
 * the concrete subclass appears.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.impl.store.upgrade.UnversionedChunk;

public class StoredDataNotVersionedUpgradeTrace extends JsonTrace {

    @SerializedName("type")
    private String type;

    public StoredDataNotVersionedUpgradeTrace(UnversionedChunk unversionedChunk) {
        this.type = unversionedChunk.getClass().getSimpleName();
    }
}
