/*
 * A Status the server reports with a cause and details, both read from JSON and exposed through
 * read-only getters.
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class ErrorStatus extends Status {

  @NonNull
  @SerializedName("cause")
  private String cause;
  @NonNull
  @SerializedName("details")
  private String details;

  public String getCause() {
    return cause;
  }

  public String getDetails() {
    return details;
  }
}
