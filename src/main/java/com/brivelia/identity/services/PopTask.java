/*
 * Gson model of a task wrapping one PopDetails object under "pop", which names a sign identity, a
 * public key, a digest and a signature algorithm.
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class PopTask {

  @NonNull
  @SerializedName("pop")
  private PopDetails pop;

  /**
   * Lets a task be built directly as well as parsed from JSON.
   */
  public PopTask(
      PopDetails pop
  ) {
    this.pop = pop;
  }

  public PopDetails getPop() {
    return pop;
  }

  /**
   * All four fields are plain strings as sent in JSON; the constructor stores them without checks,
   * so null arguments pass through.
   */
  public static class PopDetails {

    @NonNull
    @SerializedName("sign_identity_id")
    private String signIdentityId;
    @NonNull
    @SerializedName("public_key")
    private String publicKey;
    @NonNull
    @SerializedName("digest")
    private String digest;
    @NonNull
    @SerializedName("signature_algorithm")
    private String signatureAlgorithm;

    public PopDetails(String signIdentityId, String publicKey, String digest,
        String signatureAlgorithm) {
      this.signIdentityId = signIdentityId;
      this.publicKey = publicKey;
      this.digest = digest;
      this.signatureAlgorithm = signatureAlgorithm;
    }

    public String getDigest() {
      return digest;
    }

    public String getPublicKey() {
      return publicKey;
    }

    public String getSignIdentityId() {
      return signIdentityId;
    }

    public String getSignatureAlgorithm() {
      return signatureAlgorithm;
    }
  }

}
