package com.brivelia.useridentity.credentials;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.spongycastle.jce.provider.BouncyCastleProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CertificateUtilsTest {

    @Test
    public void certificateSurvivesBase64RoundTrip() throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair keyPair = generator.generateKeyPair();
        X509Certificate certificate = CertificateUtils.generateSelfSignedCertificate(
                keyPair, "SHA256withECDSA", "unit", "org", "holder");

        String encoded = Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP);
        X509Certificate decoded = CertificateUtils.loadCertificatesFromBase64(Collections.singletonList(encoded))[0];

        assertEquals(certificate, decoded);
        assertEquals(keyPair.getPublic(), decoded.getPublicKey());
        assertEquals("CN=holder,O=org,OU=unit", CertificateUtils.decodeCertificate(encoded).getSubjectX500Principal().getName());
    }
}
