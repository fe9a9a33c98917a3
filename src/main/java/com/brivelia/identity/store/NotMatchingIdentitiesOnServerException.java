/*
 * Checked exception carrying identities that did not match on the server; the constructor renders
 * the collection as a bracketed, comma-separated list for the TraceAttributes message and keeps
 * the collection itself for getIdentities.
 */
package com.brivelia.identity.store;

import android.text.TextUtils;

import com.brivelia.identity.identity.IdentityInfo;
import com.brivelia.identity.impl.log.TraceAttributes;

import java.util.Collection;

public class NotMatchingIdentitiesOnServerException extends Exception {
    private Collection<IdentityInfo> identities;

    public NotMatchingIdentitiesOnServerException(Collection<IdentityInfo> identities) {
        super(new TraceAttributes()
                .addAttribute("identities", toString(identities))
                .format());
        this.identities = identities;
    }

    /**
     * TextUtils.join calls each element's own toString, so two identities a and b give "[a, b]"
     * and an empty collection gives "[]".
     */
    private static String toString(Collection<IdentityInfo> identities) {
        return "[" +
                TextUtils.join(", ", identities) +
            "]";
    }

    public Collection<IdentityInfo> getIdentities() {
        return identities;
    }

    private static String toString(IdentityInfo i) {
        String result = "{ issuer: " + i.getIssuer() + ", owner: " + i.getOwner();
        try {
            return result + ", expiration: " + i.getExpiration().toString() + " }";
        } catch (Exception ex) {
            return result + " }";
        }
    }
}
