/*
 * Gson model of the create reply: the sign identities groups returned under
 * "sign_identities_groups", left null when absent.
 */
package com.brivelia.identity.services;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

public class SynchronizationProcessesResponse<SignIdentity> {

  @SerializedName("sign_identities_groups")
  Set<SignIdentitiesGroup<SignIdentity>> signIdentitiesGroups;

  public Set<SignIdentitiesGroup<SignIdentity>> getSignIdentitiesGroups() {
    return signIdentitiesGroups;
  }

}
