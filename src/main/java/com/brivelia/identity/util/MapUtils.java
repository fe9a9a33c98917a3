/*
 * Reads values from a possibly null map and throws InternalException with a detail map when a rule
 * fails. A required value that is missing, null or in a null map gives a detail entry naming the
 * key. A value of the wrong class gives entries for the value and the expected class name.
 * getRequiredOfType adds the absence check on top of getOfType.
 */
package com.brivelia.identity.util;

import com.brivelia.identity.InternalException;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
    
    /**
     * A null map, a missing key and a key mapped to null all give the same exception, so callers
     * cannot tell them apart.
     */
    public static <K, V> V getRequired(Map<K, V> map, K key) throws Exception {
        if (map == null) {
            throw new InternalException(
                    new HashMap<String, Object>(){{
                        put("mandatoryValue", key);
                    }}
            );
        } else {
            V value = map.get(key);
            if (value == null) {
                throw new InternalException(
                        new HashMap<String, Object>(){{
                            put("mandatoryValue", key);
                        }}
                );
            } else {
                return value;
            }
        }
    }
    
    public static <K, V, T extends V> T getRequiredOfType(Map<K, V> map, K key,
            Class<T> type) throws Exception {
        T value = getOfType(map, key, type);

        if (value == null) {
            throw new InternalException(
                    new HashMap<String, Object>(){{
                        put("mandatoryValue", key);
                    }}
            );
        } else {
            return value;
        }
    }
    
    /**
     * Returns null for a null map or an absent value, so the value is optional, but a present
     * value of the wrong class throws instead of returning null.
     */
    public static <K, V, T extends V> T getOfType(Map<K, V> map, K key, 
            Class<T> type) throws Exception {
        if (map == null) {
            return null;
        } else {
            V value = map.get(key);
            
            if (value == null) {
                return null;
            } else if (!type.isInstance(value)) {
                throw new InternalException(
                        new HashMap<String, Object>(){{
                            // This entry holds the value itself, not its class; for example, {"a":
                            // 5} read as String.class gives objectType 5 and expectedType
                            // "java.lang.String".
                            put("objectType", value);
                            put("expectedType", type.getName());
                        }}
                );
            } else {
                return type.cast(value);
            }
        }
    }

}
