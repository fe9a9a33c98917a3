/*
 * Builds a self-signed X.509 certificate whose issuer and subject are the same fixed name, signed
 * with the key pair set by the caller or, if none was set, with a new 1024-bit RSA pair generated
 * in build(). The validity window is fixed in the constructor and only its start can be changed.
 * Setters return the generator so calls can be chained before build(). The signature algorithm
 * follows the private key's type, and signing and conversion go through the provider registered as
 * "SC".
 */
package com.brivelia.identity.certificate;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.util.Date;

import org.spongycastle.asn1.x500.X500NameBuilder;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Creates certificates programatically
 */
public class CertificateGenerator {

    private Date notBefore;
    private Date notAfter;
    private KeyPair keyPair;

    public CertificateGenerator() {
        long now = System.currentTimeMillis();
        // 24 * 3600L * 1000 is one day in milliseconds (86,400,000); the L keeps the product in
        // long arithmetic.
        this.notBefore = new Date(now - 24 * 3600L * 1000);
        // 364 days ahead is 31,449,600,000 ms, which is beyond int range, so the long factor is
        // what keeps this correct.
        this.notAfter = new Date(now + 364 * 24 * 3600L * 1000);
        // Null makes build() generate a fresh key pair on each call, so two builds give different
        // keys.
        this.keyPair = null;
    }

    private static KeyPair generateKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.genKeyPair();
    }

    public CertificateGenerator setNotBefore(Date dateTime) {
        this.notBefore = dateTime;
        return this;
    }

    public CertificateGenerator setKeyPair(KeyPair keyPair) {
        this.keyPair = keyPair;
        return this;
    }

    public X509Certificate build() throws Exception {
        // Names
        X500NameBuilder nameBuilder = new X500NameBuilder(BCStyle.INSTANCE);
        // The same builder is read twice below, so these three RDNs become both the issuer and the
        // subject name.
        nameBuilder.addRDN(BCStyle.OU, "dummy");
        nameBuilder.addRDN(BCStyle.O, "dummy");
        nameBuilder.addRDN(BCStyle.CN, "dummy");
        // Serial Number
        BigInteger serial = BigInteger.valueOf(System.currentTimeMillis());
        // KeyPair
        KeyPair keys = keyPair != null ? keyPair : generateKeyPair();
        // Construction
        final String keyAlgorithm = algorithmFor(keys.getPrivate());
        // nameBuilder.build() is called twice to supply equal issuer and subject names.
        final X509v3CertificateBuilder certificateBuilder = new JcaX509v3CertificateBuilder(nameBuilder.build(), serial,
                notBefore, notAfter, nameBuilder.build(), keys.getPublic());
        // The algorithm name depends on the private key type; any key that is neither RSA nor EC
        // has already thrown in algorithmFor.
        final ContentSigner signer = new JcaContentSignerBuilder(keyAlgorithm).setProvider("SC")
                .build(keys.getPrivate());
        final JcaX509CertificateConverter converter = new JcaX509CertificateConverter().setProvider("SC");
        // Turns the library's certificate holder into a standard java.security X509Certificate.
        return converter.getCertificate(certificateBuilder.build(signer));
    }

    /**
     * An RSA key gives SHA-256 with RSA and an EC key gives SHA-256 with ECDSA; any other key type
     * throws, with the key's text in the message.
     */
    private static String algorithmFor(PrivateKey key) throws Exception {
        if (key instanceof RSAPrivateKey) {
            return "SHA256WithRSAEncryption";
        } else if (key instanceof ECPrivateKey)
            return "SHA256withECDSA";
        else
            throw new Exception("Unknown key algorithm: " + key.toString());
    }

}
