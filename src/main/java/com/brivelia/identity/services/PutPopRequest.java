/*
 * Request with action "put_pop" carrying a string-to-string map under "pop". The map is stored by
 * reference.
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PutPopRequest extends Request2 {

  @NonNull
  @SerializedName("pop")
  Map<String, String> pop;

  public PutPopRequest(Map<String, String> pop) {
    this.action = "put_pop";
    this.pop = pop;
  }
}
