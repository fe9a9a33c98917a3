/*
 * Takes a snapshot of another IdentityInfo's owner, issuer and expiration at construction, so
 * later reads never call back into the source. Equality and hashing both rest on those three
 * values, and copyAll applies the same snapshot to each element of a collection.
 */
package com.brivelia.identity.core.identity;

import com.brivelia.identity.identity.IdentityInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Simple IdentityInfo implementation that only stores property values for its owner, issuer and expiration.
 */
public class IdentityInfoCopy implements IdentityInfo {
    private String owner;
    private String issuer;
    private Date expiration;

    /**
     * Any exception from the source's getters propagates, so no half-built copy is returned.
     */
    public IdentityInfoCopy(IdentityInfo identityInfo) throws Exception {
        this.owner = identityInfo.getOwner();
        this.issuer = identityInfo.getIssuer();
        this.expiration = identityInfo.getExpiration();
    }

    /**
     * The result keeps the collection's iteration order, and one failing element aborts the whole
     * copy.
     */
    public static List<IdentityInfo> copyAll(Collection<? extends IdentityInfo> list) throws Exception {
        List<IdentityInfo> result = new ArrayList<>();
        for(IdentityInfo i: list){
            result.add(new IdentityInfoCopy(i));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof IdentityInfo)){
            return false;
        }
        IdentityInfo other = (IdentityInfo)o;
        try{
            // The other side may be any IdentityInfo, so its getters are called and a thrown
            // exception counts as not equal.
            return Objects.equals(this.owner, other.getOwner()) &&
                Objects.equals(this.issuer, other.getIssuer()) &&
                Objects.equals(this.expiration, other.getExpiration());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public Date getExpiration(){
        return this.expiration;
    }

    @Override
    public String getIssuer(){
        return this.issuer;
    }

    @Override
    public String getOwner(){
        return this.owner;
    }

    @Override
    public int hashCode() {
        return Objects.hash(owner, issuer, expiration);
    }
}
