/*
 * Gson model of a task carrying one key template, the KeyParams under "key_template".
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.core.model.KeyParams;

public class KeyTemplateTask {

  @NonNull
  @SerializedName("key_template")
  KeyParams keyTemplate;

  public KeyParams getKeyTemplate() {
    return keyTemplate;
  }
}
