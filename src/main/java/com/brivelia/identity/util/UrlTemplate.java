/*
 * Substitutes "{name}" placeholders in a path string with given values, either from a whole map or
 * one at a time.
 */
package com.brivelia.identity.util;

import java.util.Map;

public class UrlTemplate {
    
    public static String expandTemplate(String path, Map<String, String> parameters) {
        // Each entry replaces every occurrence of its placeholder, so "/users/{id}" with id=42
        // becomes "/users/42". Placeholders without an entry stay as they are, and a value that
        // contains another "{key}" is expanded if that key comes later in the map's iteration
        // order.
        for (Map.Entry<String, String> param : parameters.entrySet()) {
            path = path.replace("{" +  param.getKey() +  "}", param.getValue());
        }

        return path;
    }

    public static String expandPlaceholder(String path, String placeHolder, String value) {
        return path.replace("{" + placeHolder +  "}", value);
    }

}
