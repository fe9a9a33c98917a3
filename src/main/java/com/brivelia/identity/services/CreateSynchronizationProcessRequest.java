/*
 * Request body for creating a synchronization process: a device id plus the chosen group ids, each
 * wrapped as an object so Gson writes them as {"id": ...} entries.
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

public class CreateSynchronizationProcessRequest {

  @NonNull
  @SerializedName("device_id")
  String deviceId;

  @SerializedName("sign_identities_groups")
  Set<GroupReference> signIdentitiesGroups;

  public CreateSynchronizationProcessRequest(String deviceId, Set<String> signIdentityGroups) {
    this.deviceId = deviceId;
    this.signIdentitiesGroups = new HashSet<>();
    // A null signIdentityGroups set makes this loop throw NullPointerException.
    for (String group : signIdentityGroups) {
      signIdentitiesGroups.add(new GroupReference(group));
    }
  }

  private static class GroupReference {

    @SerializedName("id")
    String groupId;

    public GroupReference(String id) {
      this.groupId = id;
    }
  }
}
