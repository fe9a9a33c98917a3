/*
 * JSON trace recording a crypto store type string and a set of key labels flattened into one
 * string.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

public class IdentityIsSecuredTrace extends JsonTrace {

    @SerializedName("cryptoStore_Type")
    private String cryptoStoreType;

    @SerializedName("key_labels")
    private String keyLabels;

    public IdentityIsSecuredTrace(String cryptoStoreType, Set<String> keyLabels) {
        this.cryptoStoreType = cryptoStoreType;
        StringBuilder sb = new StringBuilder();
        // A null set becomes an empty string rather than throwing.
        if (keyLabels == null) {
            this.keyLabels = "";
        } else {
            // Labels are joined with no separator in the set's iteration order, so {"a","b"} can
            // give "ab".
            for(String keyLabel : keyLabels) {
                sb.append(keyLabel);
            }
            this.keyLabels = sb.toString();
        }
    }
}
