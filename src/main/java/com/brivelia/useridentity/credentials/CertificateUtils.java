/*
 * Builds X.509 certificates for the credentials code. Three loaders parse certificates from app
 * assets, Base64 strings or open streams; each returns an array whose index matches the input
 * order and fails as a whole on the first bad entry. The generateSelfSignedCertificate overloads
 * fill in defaults and end in the six-argument version, which signs a one-year certificate with
 * the key pair's own private key through SpongyCastle. decodeCertificate turns a bare Base64 body
 * into PEM before parsing it.
 */
package com.brivelia.useridentity.credentials;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.spongycastle.asn1.x500.X500NameBuilder;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

public class CertificateUtils {

    public static X509Certificate[] loadCertificatesFromAssets(Context context, ArrayList<String> assetsCertificates_Paths) throws Exception {
        X509Certificate[] assetsCertificates = new X509Certificate[assetsCertificates_Paths.size()];
        for(int i = 0; i < assetsCertificates_Paths.size(); i++)  {
            String mPath = assetsCertificates_Paths.get(i);
            InputStream mInput = context.getAssets().open(mPath);
            try {
                CertificateFactory mCf = CertificateFactory.getInstance("X.509");
                X509Certificate mCert = (X509Certificate) mCf.generateCertificate(mInput);
                assetsCertificates[i] = mCert;
            } finally {
                // Closing in finally releases the asset stream even when parsing throws.
                mInput.close();
            }
        }
        return assetsCertificates;
    }

    public static X509Certificate[] loadCertificatesFromBase64(List<String> certificatesBase64) throws Exception {
        X509Certificate[] certificates = new X509Certificate[certificatesBase64.size()];
        for(int i = 0; i < certificatesBase64.size(); i++)  {
            String mB64Cert = certificatesBase64.get(i);
            CertificateFactory mCf = CertificateFactory.getInstance("X.509");
            certificates[i] = (X509Certificate) mCf.generateCertificate(new ByteArrayInputStream(Base64.decode(mB64Cert, Base64.DEFAULT)));
        }
        return certificates;
    }

    /**
     * Reuses one factory for all streams and reads each stream once; the streams stay open, so the
     * caller owns closing them.
     */
    public static X509Certificate[] loadCertificatesFromStreams(InputStream[] streams) throws Exception {
        X509Certificate[] certificates = new X509Certificate[streams.length];
        CertificateFactory mCf = CertificateFactory.getInstance("X.509");
        for (int i = 0; i < streams.length; ++i) {
            certificates[i] = (X509Certificate) mCf.generateCertificate(streams[i]);
        }
        return certificates;
    }

    public static X509Certificate generateSelfSignedCertificate(KeyPair keyPair, String signatureAlgorithm) {
        return generateSelfSignedCertificate(keyPair, signatureAlgorithm, "dummy", "dummy", "dummy");
    }

    public static X509Certificate generateSelfSignedCertificate(KeyPair keyPair, String signatureAlgorithm, String cryptoProvider) {
        return generateSelfSignedCertificate(keyPair, signatureAlgorithm, "dummy", "dummy", "dummy", cryptoProvider);
    }

    public static X509Certificate generateSelfSignedCertificate(KeyPair keyPair, String signatureAlgorithm, String ou, String o, String cn) {
        // Defaults the provider to "SC", the SpongyCastle provider name, which has to be
        // registered for the signer and converter lookups to succeed.
        return generateSelfSignedCertificate(keyPair, signatureAlgorithm, ou, o, cn, "SC");
    }

    public static X509Certificate generateSelfSignedCertificate(KeyPair keyPair, String signatureAlgorithm, String ou, String o, String cn, String cryptoProvider) {

        try {
            X500NameBuilder mNameBuilder = new X500NameBuilder(BCStyle.INSTANCE);
            mNameBuilder.addRDN(BCStyle.OU, ou);
            mNameBuilder.addRDN(BCStyle.O, o);
            mNameBuilder.addRDN(BCStyle.CN, cn);

            // Back-dates the start by one day (86,400,000 ms) and ends 364 days (31,449,600,000
            // ms) ahead, so a clock running slightly behind still sees the certificate as valid.
            Date mNotBefore = new Date(System.currentTimeMillis() - 1 * 24L * 60L * 60L * 1000L);
            Date mNotAfter = new Date(System.currentTimeMillis() + 1 * 364 * 24L * 60L * 60L * 1000L);
            BigInteger mSerial = BigInteger.valueOf(System.currentTimeMillis());

            // Issuer and subject are the same built name, which makes the certificate self-issued;
            // the serial is the creation time in milliseconds.
            X509v3CertificateBuilder mCertBuilder = new JcaX509v3CertificateBuilder(mNameBuilder.build(), mSerial, mNotBefore, mNotAfter, mNameBuilder.build(), keyPair.getPublic());

            ContentSigner mContentSigner = new JcaContentSignerBuilder(signatureAlgorithm).setProvider(cryptoProvider).build(keyPair.getPrivate());

            X509Certificate mCert = new JcaX509CertificateConverter().setProvider(cryptoProvider).getCertificate(mCertBuilder.build(mContentSigner));

            // Checks the new certificate against the current time and its own public key, so a
            // wrong algorithm or a key mismatch fails here rather than at a later use.
            mCert.checkValidity(new Date());
            mCert.verify(mCert.getPublicKey());

            return mCert;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException("Failed to generate self-signed certificate!", e);
        }
    }

    public static X509Certificate decodeCertificate (String stringCertEnc) throws Exception {
        // Wraps the Base64 body in PEM header and footer lines, so the input must be the encoded
        // text without those markers.
        String stringCert = "-----BEGIN CERTIFICATE-----" + "\n" + stringCertEnc + "\n" + "-----END CERTIFICATE-----" + "\n";

        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        ByteArrayInputStream inputStream = new ByteArrayInputStream(stringCert.getBytes());
        return (X509Certificate) factory.generateCertificate(inputStream);
    }
}
