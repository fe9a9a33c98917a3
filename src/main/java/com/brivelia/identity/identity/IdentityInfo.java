package com.brivelia.identity.identity;

import java.util.Date;

/**
 * Owner, issuer and expiration of an identity's credential.
 */
public interface IdentityInfo {

    String getOwner();

    String getIssuer();

    Date getExpiration();

    /**
     * Plain identity info carries no state: null. {@link Identity} gives its own.
     */
    default Identity.State getState() {
        return null;
    }
}
