package com.brivelia.identity.core.operation.trace;

/**
 * Records where a key lives; the string values are the stored form that fromValue reads back.
 */
public enum KeyStorageType {

    SflySoftware("sfly_software"),
    AndroidSoftware("and_software"), // Key stored in software by the Android KeyStore.
    AndroidHardware("and_hardware"); // Key stored in secure hardware by the Android KeyStore.

    private final String value;

    KeyStorageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Unlike KeystoreType.fromValue, an unknown or null value throws instead of returning null.
     */
    public static KeyStorageType fromValue(String value) throws Exception {

        for (KeyStorageType type : KeyStorageType.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }

        throw new UnknownKeyStorageTypeException(value);
    }

}
