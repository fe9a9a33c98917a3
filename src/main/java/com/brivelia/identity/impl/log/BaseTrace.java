/*
 * Describes a trace by its class name with the last "Trace" cut off.
 */
package com.brivelia.identity.impl.log;

import com.brivelia.identity.log.Trace;

public class BaseTrace implements Trace {

  public static String getTraceName(Object obj) {
    String name = obj.getClass().getSimpleName();
    int index = name.lastIndexOf("Trace");
    // DeviceIdGenerationTrace gives DeviceIdGeneration; a missing "Trace", or one at index 0,
    // keeps the whole name.
    return index > 0
        ? name.substring(0, index)
        : name;
  }

  @Override
  public String getDescription() {
    return getTraceName(this);
  }
}
