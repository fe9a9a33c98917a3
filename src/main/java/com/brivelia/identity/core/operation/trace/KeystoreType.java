/*
 * Names the two store implementations by a stored string value and maps that value back; an
 * unrecognised value yields null rather than an exception.
 */
package com.brivelia.identity.core.operation.trace;

public enum KeystoreType {

    Brivelia("sfly_software"),
    Android("android_keystore");

    private final String value;

    KeystoreType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static KeystoreType fromValue(String value) {

        for (KeystoreType type : KeystoreType.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }

        return null;
    }
}
