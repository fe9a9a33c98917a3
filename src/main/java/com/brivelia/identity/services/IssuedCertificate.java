/*
 * Gson model of one issued certificate: the sign identity it belongs to, the certificate as a
 * string, and its labels.
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IssuedCertificate {

  @NonNull
  @SerializedName("sign_identity_id")
  private String signIdentityId;
  /**
   * Kept as the string sent by the server; no decoding happens here.
   */
  @NonNull
  @SerializedName("certificate")
  private String certificate;
  @NonNull
  @SerializedName("labels")
  private List<String> labels;

  public String getCertificate() {
    return certificate;
  }

  public List<String> getLabels() {
    return labels;
  }

  public String getSignIdentityId() {
    return signIdentityId;
  }

}
