/*
 * Binds a key alias to its stored metadata; labels are read through the metadata on each call
 * rather than kept here.
 */
package com.brivelia.identity.core.identity;

import com.brivelia.identity.core.credential.KeyMetadata;

import java.util.Set;

public class KeyEntry {
    private String alias;
    private KeyMetadata storedData;

    public KeyEntry(String alias, KeyMetadata storedData){
        this.alias = alias;
        this.storedData = storedData;
    }

    public String getAlias(){
        return alias;
    }

    public Set<String> getLabels() {
        return storedData.getLabels();
    }
}
