/*
 * Thrown by RegistrationProtocolVersion.customValueOf when the string is neither v1 nor v2; the
 * string is formatted into the message under the version attribute and returned unchanged by
 * getVersion.
 */
package com.brivelia.identity.rap;

import com.brivelia.identity.impl.log.TraceAttributes;

/**
 * The Registration Protocol Version is unknown
 */
public class UnknownRegistrationProtocolVersionException extends Exception {
    private String mVersion;


    public UnknownRegistrationProtocolVersionException(String version) {
        super(new TraceAttributes()
                .addAttribute("version", version)
                .format());
        mVersion = version;
    }

    public String getVersion() {
        return mVersion;
    }
}
