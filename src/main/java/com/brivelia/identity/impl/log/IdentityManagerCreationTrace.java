/*
 * Records the device and identities keystore policies and the registration protocol version as
 * strings, so the description JSON shows their toString() forms.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.rap.RegistrationProtocolVersion;
import com.brivelia.identity.store.KeystorePolicy;

public class IdentityManagerCreationTrace extends JsonTrace {

    @SerializedName("device_keystore_policy")
    private String deviceKeystorePolicy;
    @SerializedName("identities_keystore_policy")
    private String identitiesKeystorePolicy;
    @SerializedName("registration_protocol_version")
    private String registrationProtocolVersion;

    public IdentityManagerCreationTrace(KeystorePolicy deviceKeystorePolicy,
                                        KeystorePolicy identitiesKeystorePolicy,
                                        RegistrationProtocolVersion registrationProtocolVersion) {
        // Each argument is turned into text at construction, so later changes to those objects do
        // not alter the trace; a null argument throws NullPointerException.
        this.deviceKeystorePolicy = deviceKeystorePolicy.toString();
        this.identitiesKeystorePolicy = identitiesKeystorePolicy.toString();
        this.registrationProtocolVersion = registrationProtocolVersion.toString();
    }
}
