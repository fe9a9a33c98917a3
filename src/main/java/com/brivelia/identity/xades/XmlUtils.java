package com.brivelia.identity.xades;

import java.util.HashMap;
import java.util.Map;

/**
 * Escapes values as exclusive XML canonicalization writes them, so a fragment built from strings
 * is already in canonical form.
 */
public class XmlUtils {

    /**
     * Text content: '&amp;', '&lt;', '&gt;' and carriage return are escaped.
     */
    public static String escapeText(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': result.append("&amp;"); break;
                case '<': result.append("&lt;"); break;
                case '>': result.append("&gt;"); break;
                case '\r': result.append("&#xD;"); break;
                default: result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Attribute values in double quotes: '&amp;', '&lt;', '"', tab, newline and carriage return are
     * escaped.
     */
    public static String escapeAttribute(String value) {
        StringBuilder result = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': result.append("&amp;"); break;
                case '<': result.append("&lt;"); break;
                case '"': result.append("&quot;"); break;
                case '\t': result.append("&#x9;"); break;
                case '\n': result.append("&#xA;"); break;
                case '\r': result.append("&#xD;"); break;
                default: result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * A copy, so later changes to the given map do not reach the signer. Null gives null.
     */
    public static Map<String, Object> copyMap(Map<String, Object> map) {
        return map == null ? null : new HashMap<>(map);
    }
}
