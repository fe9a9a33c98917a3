/*
 * Request body for reporting a signature result: the algorithm name, the signature bytes as
 * base64, and the signer's X.509 certificate wrapped as a typed sign identity. The Gson names give
 * the shape {signature_algorithm, value, sign_identity: {type, details: {certificate}}}. The
 * certificate path can throw if the certificate cannot be encoded.
 */
package com.brivelia.identity.core.service.operation;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import app.annotation.NonNull;

import java.security.cert.X509Certificate;

public class SignaturePayload {
    @SerializedName("signature_algorithm")
    private String algorithm;

    @SerializedName("value")
    @NonNull
    private String value;

    @SerializedName("sign_identity")
    private SignIdentity2 signIdentity;

    public SignaturePayload(String algorithm, byte[] value, X509Certificate cert) throws Exception {
        this.algorithm = algorithm;
        // NO_WRAP keeps the base64 on one line, with no line breaks inside the JSON string.
        this.value = Base64.encodeToString(value, Base64.NO_WRAP);
        this.signIdentity = new SignIdentity2(cert);
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getValue() {
        return value;
    }

    public SignIdentity2 getSignIdentity() {
        return signIdentity;
    }

    /**
     * Only the value is set here; algorithm and sign identity stay null, so Gson leaves those keys
     * out by default.
     */
    public SignaturePayload(byte[] value) throws Exception {
        this.value = Base64.encodeToString(value, Base64.NO_WRAP);
    }

    public static class SignIdentity2 {
        @SerializedName("type")
        private String type = "pki:x509";

        @SerializedName("details")
        private Certificate2 details;

        public SignIdentity2(X509Certificate cert) throws Exception {
            this.details = new Certificate2(cert);
        }

        public String getCertificate() {
            return details != null ? details.getCertificate() : null;
        }

        public String getType() {
            return type;
        }

        private static class Certificate2 {
            @SerializedName("certificate")
            private String certificate;

            public Certificate2(X509Certificate cert) throws Exception {
                // The DER encoding from getEncoded is what gets base64 encoded.
                certificate = Base64.encodeToString(cert.getEncoded(), Base64.NO_WRAP);
            }

            public String getCertificate() {
                return certificate;
            }
        }
    }
}
