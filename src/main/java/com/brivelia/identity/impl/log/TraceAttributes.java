/*
 * Builds a text block headed "ATTRIBUTES:" from key/value pairs added by chained addAttribute
 * calls.
 */
package com.brivelia.identity.impl.log;

import java.util.HashMap;
import java.util.Map;

public class TraceAttributes {

    private Map<String, Object> attributes = new HashMap<>();

    public TraceAttributes addAttribute(String key, Object value) {
        // A repeated key replaces its earlier value.
        attributes.put(key, value);
        return this;
    }

    public String format() {
        String attributesFormatted = "ATTRIBUTES:";
        // HashMap order is unspecified, so lines may not follow insertion order.
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            // A null value prints "null" instead of calling toString().
            if (entry.getValue() != null) {
                attributesFormatted += "\n " + entry.getKey() + " = " + entry.getValue().toString();
            } else {
                attributesFormatted += "\n " + entry.getKey() + " = null";
            }
        }
        return attributesFormatted;
    }
}
