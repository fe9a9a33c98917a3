/*
 * Gson model of a sign identities group: its id, labels and member identities.
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SignIdentity is a type parameter, not a class; the caller picks it, e.g. SignIdentityInfo.
 */
public class SignIdentitiesGroup<SignIdentity> {

  @NonNull
  @SerializedName("id")
  String groupId;
  @NonNull
  @SerializedName("labels")
  private List<String> labels;
  @NonNull
  @SerializedName("sign_identities")
  private List<SignIdentity> signIdentities;

  public String getGroupId() {
    return groupId;
  }

  public List<String> getLabels() {
    return labels;
  }

  public List<SignIdentity> getSignIdentities() {
    return signIdentities;
  }

}
