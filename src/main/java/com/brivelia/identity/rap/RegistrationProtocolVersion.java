package com.brivelia.identity.rap;

/**
 * Supported protocol versions for implementations of the Registration Authority Protocol
 * Not all the versions will be supported by the servers.
 */
public enum RegistrationProtocolVersion {
    V1("v1"),
    V2("v2");

    private final String type;

    RegistrationProtocolVersion(String type) {
        this.type = type;
    }
    /**
     * Parse the version
     * @param type of the version to parse
     * @return Parsed RegistrationProtocolVersion entity
     * @throws Exception when the type is not supported
     */
    public static RegistrationProtocolVersion customValueOf(String type) throws Exception {
        // Exact, case-sensitive match on "v1" or "v2". "V1" or any other value throws
        // UnknownRegistrationProtocolVersionException, and type must be non-null.
        if (type.equals(V1.toString())) return V1;
        else if (type.equals(V2.toString())) return V2;
        else throw new UnknownRegistrationProtocolVersionException(type);
    }

    @Override
    public String toString() {
        return type;
    }
}
