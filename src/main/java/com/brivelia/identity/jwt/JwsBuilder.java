package com.brivelia.identity.jwt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SignatureException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compile a JWS and optionally sign it.
 * {@link JwsBuilder} provides the structure for a JWS, and can be created empty or from
 * separate header and payload objects. The header and claims may be returned, edited, and a signed
 * token created which corresponds to them.
 * <p>
 * This implementation does not parse/authenticate the tokens in the JWS compact format.
 * </p>
 */
public class JwsBuilder {


    /**
     * Header and payload are mutable objects handed out by the getters. Edits made through them
     * show up in the next sign call.
     */
    private final JwtHeader header;

    private final JwtPayload payload;

    public JwsBuilder() {
        header = new JwtHeader();
        payload = new JwtPayload();
    }

    /**
     * The given objects are kept as passed, not copied. Null arguments make sign fail.
     */
    public JwsBuilder(JwtHeader header, JwtPayload payload) {
        this.header = header;
        this.payload = payload;
    }

    /**
     * @return the {@link JwtHeader JWS header}
     */
    public JwtHeader getHeader() {
        return header;
    }

    /**
     * @return the JWS's {@link JwtPayload claims}
     */
    public JwtPayload getPayload() {
        return payload;
    }

    public String toString() {
        return new StringBuilder()
                .append("header\n")
                .append(header.toString())
                .append("\n")
                .append("payload\n")
                .append(payload.toString())
                .toString();
    }

    /**
     * Compute a JWS signing value for the existing header and payload using the provided signer,
     * and return the token.
     *
     * @param signer the {@link JwsSigner} to use
     * @return the finished JWS, signed
     * @throws SignatureException
     * @throws JSONException
     */
    public String sign(JwsSigner signer) throws JSONException, SignatureException {

        //ensure fields match the actual signer
        header.setAlgorithm(signer.getAlgorithm());
        // Any "alg" or "iss" set earlier is overwritten, and these changes remain on the header
        // and payload after sign returns.
        payload.setIssuer(signer.getIssuer());

        // The signature covers exactly these encoded strings. The objects are serialised once, and
        // the same text is used for signing and output.
        String headerBase64 = encode(header);
        String payloadBase64 = encode(payload);

        // JWS compact form: header.payload in base64url, with the signature appended as a third
        // dot-separated segment.
        String signingInput = headerBase64 + "." + payloadBase64;

        // Base64Url encode the signature and append it to the signed message
        byte[] signatureBytes = signer.sign(signingInput.getBytes(StandardCharsets.UTF_8));
        // Base64url without padding or line breaks. A 32-byte HS256 MAC becomes 43 characters.
        String encodedSignature = Base64.encodeToString(signatureBytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

        return signingInput + "." + encodedSignature;
    }


    /**
     * Same encoding as the signature: no '=' padding, no newlines, and '-' and '_' in place of '+'
     * and '/'.
     */
    private String encode(JSONObject json) {
        byte[] stringBytes = json.toString().getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(stringBytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }


    /**
     * JWS header implementation, with convenience methods for JWS-specific claims and values.
     */
    public static class JwtHeader extends JSONObject {

        public static final String CLAIM_TYPE = "typ";
        public static final String CLAIM_ALGORITHM = "alg";

        public JwtHeader setAlgorithm(String algorithm) throws JSONException {
            super.put(CLAIM_ALGORITHM, algorithm);
            return this;
        }

        public final String getAlgorithm() throws JSONException {
            return super.getString(CLAIM_ALGORITHM);
        }


        public JwtHeader setType(String type) throws JSONException {
            super.put(CLAIM_TYPE, type);
            return this;
        }

        public final String getType() throws JSONException {
            return super.getString(CLAIM_TYPE);
        }

        /**
         * Narrows the return type so that put calls can be chained. The cast holds because
         * JSONObject.put returns this object.
         */
        public JwtHeader put(String fieldName, Object value) throws JSONException {
            return (JwtHeader) super.put(fieldName, value);
        }

        public JwtHeader clone() throws CloneNotSupportedException {
            return (JwtHeader) super.clone();
        }
    }

    /**
     * JWS Claims implemented as a Java object for convenience. Claims not used in token exchange
     * may be edited via the raw JSON object interface (such as JSONObject.put etc).
     */
    public static class JwtPayload extends JSONObject {

        public static final String CLAIM_NONCE = "nonce";
        public static final String CLAIM_ISSUER = "iss";
        public static final String CLAIM_ISSUED_AT = "iat";

        /**
         * Takes seconds since the epoch, not milliseconds. AuthTokenFactory divides by 1000 before
         * calling.
         */
        public JwtPayload setIssuedAt(Long issuedAtTimeSeconds) throws JSONException {
            return (JwtPayload) super.put(CLAIM_ISSUED_AT, issuedAtTimeSeconds);
        }

        public final Long getIssuedAt() throws JSONException {
            return super.getLong(CLAIM_ISSUED_AT);
        }

        public final String getIssuer() throws JSONException {
            return super.getString(CLAIM_ISSUER);
        }

        /**
         * Declared as Object but read with getString, which throws JSONException when the nonce is
         * absent.
         */
        public final Object getNonce() throws JSONException {
            return super.getString(CLAIM_NONCE);
        }

        public JwtPayload setIssuer(String issuer) throws JSONException {
            return (JwtPayload) super.put(CLAIM_ISSUER, issuer);
        }

        public JwtPayload setNonce(String nonce) throws JSONException {
            return (JwtPayload) super.put(CLAIM_NONCE, nonce);
        }

        /**
         * Narrows the return type for chaining; JSONObject.put returns this same object.
         */
        public JwtPayload put(String fieldName, Object value) throws JSONException {
            return (JwtPayload) super.put(fieldName, value);
        }

        @Override
        public JwtPayload clone() throws CloneNotSupportedException {
            return (JwtPayload) super.clone();
        }
    }


}
