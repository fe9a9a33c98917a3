/*
 * Request with action "put_keys" that sends a string-to-string keys map; the map is stored as
 * given, not copied.
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PutKeysRequest extends Request2 {

  @NonNull
  @SerializedName("keys")
  Map<String, String> keys;

  public PutKeysRequest(Map<String, String> keys) {
    this.action = "put_keys";
    this.keys = keys;
  }

  public Map<String, String> getKeys() {
    return this.keys;
  }

}
