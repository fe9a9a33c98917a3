/*
 * Gson model of the list reply: a set of sign identities groups under "sign_identities_groups",
 * null when the field is absent.
 */
package com.brivelia.identity.services;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

public class SignIdentitiesGroupsResponse<SignIdentity> {

  @SerializedName("sign_identities_groups")
  private Set<SignIdentitiesGroup<SignIdentity>> signIdentitiesGroups;

  public Set<SignIdentitiesGroup<SignIdentity>> getSignIdentitiesGroups() {
    return signIdentitiesGroups;
  }

}
