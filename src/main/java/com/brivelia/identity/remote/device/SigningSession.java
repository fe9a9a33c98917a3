/*
 * Session returned by fetchSigningSession and submitRegistration. It holds a finish URL, the
 * signing endpoint under the "esigp" field and a map of sign identities.
 */
package com.brivelia.identity.remote.device;

import app.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SigningSession {

    @SerializedName("finish_url")
    @NonNull
    private String finishUrl;

    @SerializedName("esigp")
    @NonNull
    private SigningEndpoint endpoint;

    @SerializedName("sign_identities")
    @NonNull
    private Map<String, String> signIdentities;

    public SigningEndpoint getEndpoint() {
        return endpoint;
    }

    public String getFinishUrl() {
        return finishUrl;
    }

    public Map<String, String> getSignIdentities() {
        return signIdentities;
    }

    public static class SignIdentity {
        @SerializedName("value")
        @NonNull
        String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * Endpoint address and its domain, plus optional root certificates given as strings.
     */
    public static class SigningEndpoint {
        @SerializedName("url")
        @NonNull
        String url;

        @SerializedName("root_certs")
        List<String> rootCerts;

        @SerializedName("domain")
        @NonNull
        String domain;

        public String getDomain() {
            return domain;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getRootCerts() {
            // When the "root_certs" field is absent the list stays null, so the getter returns an
            // empty list instead.
            return (rootCerts == null) ? Collections.emptyList() : rootCerts;
        }
    }
}
