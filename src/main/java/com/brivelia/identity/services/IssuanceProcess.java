/*
 * Gson model of an issuance process as returned by the service: its id and self link, creation
 * time, owner, device and group links, and current status. Fields are private and only read
 * through getters.
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.http2.ResourceLink;

public class IssuanceProcess {

  @NonNull
  @SerializedName("id")
  private String id;
  @NonNull
  @SerializedName("self")
  private String self;
  @SerializedName("sign_identities_group")
  private ResourceLink signIdentitiesGroup;
  /**
   * Kept as the raw string from JSON; no date parsing is done here.
   */
  @NonNull
  @SerializedName("created_at")
  private String createdAt;
  @NonNull
  @SerializedName("owner")
  private Owner owner;
  @NonNull
  @SerializedName("device")
  private ResourceLink device;
  /**
   * Declared as the abstract Status, so Gson needs an adapter that picks the concrete subtype.
   */
  @NonNull
  @SerializedName("status")
  private Status status;
  @NonNull
  @SerializedName("sign_identities_schemes_group")
  private ResourceLink signIdentitiesSchemesGroup;

  public String getCreatedAt() {
    return createdAt;
  }

  public ResourceLink getDevice() {
    return device;
  }

  public String getId() {
    return id;
  }

  public Owner getOwner() {
    return owner;
  }

  public String getSelf() {
    return self;
  }

  public ResourceLink getSignIdentitiesGroup() {
    return signIdentitiesGroup;
  }

  public ResourceLink getSignIdentitiesSchemesGroup() {
    return signIdentitiesSchemesGroup;
  }

  public Status getStatus() {
    return status;
  }

  public static class Owner {
    @NonNull
    @SerializedName("user_id")
    private String userId;
    @NonNull
    @SerializedName("domain")
    private String domain;

    public String getDomain() {
      return domain;
    }

    public String getUserId() {
      return userId;
    }
  }
}
