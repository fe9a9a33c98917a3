/*
 * Base request body holding the action string; each subclass sets action in its constructor.
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Request2 {

  @NonNull
  @SerializedName("action")
  String action;

  public String getAction() {
    return action;
  }

}
