/*
 * Loads the identity manager's settings once, at construction, from a properties resource and
 * keeps them for the getters. Every key passes through mandatory, which fails when the key is
 * absent. Text values are kept as read, while the certificate list, protocol version, timeout and
 * two keystore policies are parsed into typed values. Construction stops at the first key that
 * fails, so a half-filled instance is never returned.
 */
package com.brivelia.mobileidlib.identitymanager;

import android.content.Context;

import com.brivelia.identity.rap.RegistrationProtocolVersion;
import com.brivelia.identity.store.KeystorePolicy;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.basedependencies.ApplicationProperties.MissingMandatoryPropertyException;
import com.brivelia.mobileidlib.util.PropertiesReader;
import com.brivelia.useridentity.credentials.CertificateUtils;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

/**
 * The IdentityManager's settings, read from the raw resource useridentity_options. Every key is
 * mandatory; signatureProviderTlsAnchorCertificates lists asset paths separated by commas and
 * may be empty.
 */
public class IdentityManagerOptions {
    private String signatureProviderUrl;
    private X509Certificate[] signatureProviderTlsAnchorCertificates;
    private RegistrationProtocolVersion registrationProtocolVersion;
    private String signatureProviderRegistrationPath;
    private String signatureProviderDiscoveryPath;
    private long connectionTimeout;
    private String deviceType;
    private KeystorePolicy deviceStorePolicy;
    private KeystorePolicy identitiesKeystorePolicy;

    /**
     * Throws MissingMandatoryPropertyException for an absent key, NumberFormatException when
     * connectionTimeout is not a plain integer (parseLong does not trim, so " 30000" fails), and
     * whatever the certificate loader or customValueOf raise.
     */
    public IdentityManagerOptions(Context context) throws Exception {
        PropertiesReader properties = PropertiesReader.getInstance(context, R.raw.useridentity_options);
        // A null reader means the resource could not be read; failing here avoids a
        // NullPointerException on the first lookup.
        if (properties == null) {
            throw new IllegalStateException("useridentity_options can not be read");
        }
        signatureProviderUrl = mandatory(properties, "signatureProviderUrl");
        ArrayList<String> certificatePaths = new ArrayList<>();
        // Example: "a.pem, ,b.pem " splits into "a.pem", " " and "b.pem "; trimming drops the
        // blank entry and gives [a.pem, b.pem]. An empty value splits into one empty string, which
        // is skipped, so the list stays empty.
        for (String path : mandatory(properties, "signatureProviderTlsAnchorCertificates").split(",")) {
            if (!path.trim().isEmpty()) {
                certificatePaths.add(path.trim());
            }
        }
        signatureProviderTlsAnchorCertificates = CertificateUtils.loadCertificatesFromAssets(context, certificatePaths);
        registrationProtocolVersion = RegistrationProtocolVersion.customValueOf(mandatory(properties, "registrationProtocolVersion"));
        signatureProviderRegistrationPath = mandatory(properties, "signatureProviderRegistrationPath");
        signatureProviderDiscoveryPath = mandatory(properties, "signatureProviderDiscoveryPath");
        // In milliseconds.
        connectionTimeout = Long.parseLong(mandatory(properties, "connectionTimeout"));
        deviceType = mandatory(properties, "deviceType");
        deviceStorePolicy = KeystorePolicy.customValueOf(mandatory(properties, "deviceKeystorePolicy"));
        identitiesKeystorePolicy = KeystorePolicy.customValueOf(mandatory(properties, "identitiesKeystorePolicy"));
    }

    /**
     * Only a missing key fails; an empty string is returned unchanged.
     */
    private static String mandatory(PropertiesReader properties, String key) throws MissingMandatoryPropertyException {
        String value = properties.getProperty(key);
        if (value == null) {
            throw new MissingMandatoryPropertyException(key);
        }
        return value;
    }

    public String getSignatureProviderUrl() {
        return signatureProviderUrl;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public X509Certificate[] getSignatureProviderTlsAnchorCertificates() {
        return signatureProviderTlsAnchorCertificates;
    }

    public RegistrationProtocolVersion getRegistrationProtocolVersion() {
        return registrationProtocolVersion;
    }

    public String getSignatureProviderRegistrationPath() {
        return signatureProviderRegistrationPath;
    }

    public String getSignatureProviderDiscoveryPath() {
        return signatureProviderDiscoveryPath;
    }

    public long getConnectionTimeout() {
        return connectionTimeout;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public KeystorePolicy getDeviceStorePolicy() {
        return deviceStorePolicy;
    }

    public KeystorePolicy getIdentitiesKeystorePolicy() {
        return identitiesKeystorePolicy;
    }
}
