package com.brivelia.identity;

import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.rap.RegistrationProtocolVersion;
import com.brivelia.identity.store.KeystorePolicy;

import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

/**
 * Identity manager configuration.
 * <p>This object holds the configuration options (aka settings) that can be used
 * when building an IdentityManager object.</p>
 */
public class IdentityManagerConfiguration {

    /**
     * Identity manager configuration builder.
     * <p>This object allows code that configures an IdentityManager to build the
     * configuration object that the IdentityManager will then use.</p>
     */
    public static class Builder {

        private String signatureProviderDiscoveryPath;
        private String signatureProviderRegistrationPath;
        private String signatureProviderUrl;
        private KeystorePolicy deviceKeystorePolicy;
        private KeystorePolicy identitiesKeystorePolicy;
        private String deviceType;
        private long connectionTimeout;
        private X509Certificate[] signatureProviderTlsAnchorCertificates;
        /**
         * Null by default; IdentityManagerImpl calls trace on it during construction, so a tracer
         * must be set.
         */
        private Tracer tracer;
        /**
         * Null by default. ManagerComponents.create2 switches on this value, and switching on null
         * throws NullPointerException, so a version must be set before creating a manager.
         */
        private RegistrationProtocolVersion registrationProtocolVersion;

        /**
         * Both keystore policies default to BEST_EFFORT. The timeout starts at -1 until
         * connectionTimeout is called. All other settings stay null.
         */
        public Builder() {
            this.deviceKeystorePolicy = KeystorePolicy.BEST_EFFORT;
            this.identitiesKeystorePolicy = KeystorePolicy.BEST_EFFORT;
            this.connectionTimeout = -1L;
        }

        /**
         * The builder is not copied. The configuration reads through this builder, so setter calls
         * made after build still change the built configuration.
         */
        public IdentityManagerConfiguration build() {
            return new IdentityManagerConfiguration(this);
        }

        /**
         * Set connection timeout for requests to the Signature Provider.
         *
         * @param timeout timeout expressed in the given time unit.
         * @param timeUnit unit of the timeout.
         * @return this object for call chaining.
         */
        public Builder connectionTimeout(long timeout, TimeUnit timeUnit) {
            // Stored in milliseconds, e.g. (30, SECONDS) gives 30000. TimeUnit.toMillis saturates
            // at Long.MAX_VALUE instead of overflowing.
            this.connectionTimeout = timeUnit.toMillis(timeout);
            return this;
        }

        /**
         * Select policy for the device key.
         * By default this is set to {@link KeystorePolicy#BEST_EFFORT}.
         *
         * @param policy policy for the device key
         * @return this object for call chaining.
         */
        public Builder deviceKeystorePolicy(KeystorePolicy policy) {
            this.deviceKeystorePolicy = policy;
            return this;
        }

        /**
         * Set device type identifier.
         *
         * @param deviceType device type identifier
         * @return this object for call chaining.
         */
        public Builder deviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        /**
         * Select policy for the identities keys.
         * By default this is set to {@link KeystorePolicy#BEST_EFFORT}.
         *
         * @param policy policy for identity keys
         * @return this object for call chaining.
         */
        public Builder identitiesKeystorePolicy(KeystorePolicy policy) {
            this.identitiesKeystorePolicy = policy;
            return this;
        }

        public Builder registrationProtocolVersion(RegistrationProtocolVersion registrationProtocolVersion) {
            this.registrationProtocolVersion = registrationProtocolVersion;
            return this;
        }

        /**
         * Sets the Signature Provider discovery path.
         *
         * @param path the Signature Provider discovery path.
         * @return this object for call chaining.
         */
        public Builder signatureProviderDiscoveryPath(String path) {
            this.signatureProviderDiscoveryPath = path;
            return this;
        }

        /**
         * Registration path of the Signature Provider. This refers to the base path of the
         * registration API.
         *
         * @param path the Signature Provider registration path.
         * @return this object for call chaining.
         */
        public Builder signatureProviderRegistrationPath(String path) {
            this.signatureProviderRegistrationPath = path;
            return this;
        }

        /**
         * Trust anchor certificates used to validate the Signature Provider when connecting over
         * TLS.
         *
         * @param certificates Signature Provider TLS anchor certificates.
         * @return this object for call chaining.
         */
        public Builder signatureProviderTlsAnchorCertificates(X509Certificate[] certificates) {
            // The array reference is kept as given and returned by the getter, so later changes to
            // its elements are seen by users of the configuration.
            this.signatureProviderTlsAnchorCertificates = certificates;
            return this;
        }

        /**
         * Sets the Signature Provider URL.
         *
         * @param url URL of the Signature Provider.
         * @return this object for call chaining.
         */
        public Builder signatureProviderUrl(String url) {
            this.signatureProviderUrl = url;
            return this;
        }

        /**
         * @param tracer Tracer.
         * @return this object for call chaining.
         */
        public Builder tracer(Tracer tracer) {
            this.tracer = tracer;
            return this;
        }
    }

    private Builder builder;

    /**
     * Carries only the builder defaults, including a null protocol version and tracer.
     */
    public IdentityManagerConfiguration() {
        this(new Builder());
    }

    public long getConnectionTimeout() {
        return builder.connectionTimeout;
    }

    public KeystorePolicy getDeviceKeystorePolicy() {
        return builder.deviceKeystorePolicy;
    }

    public String getDeviceType() {
        return builder.deviceType;
    }

    public KeystorePolicy getIdentitiesKeystorePolicy() {
        return builder.identitiesKeystorePolicy;
    }

    public RegistrationProtocolVersion getRegistrationProtocolVersion() {
        return builder.registrationProtocolVersion;
    }

    public String getSignatureProviderDiscoveryPath() {
        return builder.signatureProviderDiscoveryPath;
    }

    public String getSignatureProviderRegistrationPath() {
        return builder.signatureProviderRegistrationPath;
    }

    public X509Certificate[] getSignatureProviderTlsAnchorCertificates() {
        return builder.signatureProviderTlsAnchorCertificates;
    }

    public String getSignatureProviderUrl() {
        return builder.signatureProviderUrl;
    }

    public Tracer getTracer() {
        return builder.tracer;
    }

    /**
     * Package-private so only Builder.build creates configurations sharing a builder.
     */
    IdentityManagerConfiguration(Builder builder) {
        this.builder = builder;
    }
}
