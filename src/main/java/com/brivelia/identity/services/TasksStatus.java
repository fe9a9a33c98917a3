/*
 * A Status carrying a string-keyed map of tasks, whose value type each subclass fixes.
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TasksStatus<T> extends Status {

  @NonNull
  @SerializedName("tasks")
  private Map<String, T> tasks;

  public Map<String, T> getTasks() {
    return tasks;
  }
}
