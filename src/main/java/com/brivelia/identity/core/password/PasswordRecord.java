/*
 * Serialized form of one password: the salt and hash are kept as Base64 strings under the PWD_
 * fields, next to a count of failed attempts. The setters encode raw bytes and the getters decode
 * them. A getter returns null when its field was never set, and verify treats that as an
 * uninitialized password.
 */
package com.brivelia.identity.core.password;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

public class PasswordRecord {

    @SerializedName("PWD_SALT")
    private String salt;

    @SerializedName("PWD_SECURE")
    private String hash;

    @SerializedName("FAILED_ATTEMPTS")
    private int failedAttempts;

    public void setSalt(byte[] salt) {
        this.salt = Base64.encodeToString(salt, Base64.DEFAULT);
    }

    public byte[] getSalt() {
        return this.salt == null ? null : Base64.decode(this.salt, Base64.DEFAULT);
    }

    public byte[] getHash() {
        return this.hash == null ? null : Base64.decode(this.hash, Base64.DEFAULT);
    }

    public PasswordRecord() {}

    /**
     * The encoded strings are copied as they are, so no Base64 round trip takes place.
     */
    public PasswordRecord(PasswordRecord other) {
        this.salt = other.salt;
        this.hash = other.hash;
        this.failedAttempts = other.failedAttempts;
    }

    public int getFailedAttempts() {
        return failedAttempts;
    }

    public void setHash(byte[] hash) {
        this.hash = Base64.encodeToString(hash, Base64.DEFAULT);
    }

    public void setFailedAttempts(int failedAttempts) {
        this.failedAttempts = failedAttempts;
    }
}
