package com.brivelia.stubs;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Date;

import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.BasicConstraints;
import org.spongycastle.asn1.x509.DigestInfo;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.KeyUsage;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;

/**
 * Part of the signature-provider stand-in (not the real service): a test certificate authority made
 * at start, and the signature checks the stand-in applies to what devices post.
 */
final class TestCa {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final X500Name name = new X500Name("CN=Signature provider stand-in test CA");
    private final KeyPair keys;
    private final SecureRandom random = new SecureRandom();

    TestCa() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        keys = generator.generateKeyPair();
    }

    /**
     * A certificate over exactly the given SubjectPublicKeyInfo; label is the identity's key usage
     * label (x509:keyUsage:digitalSignature or x509:keyUsage:contentCommitment).
     */
    byte[] issue(byte[] subjectPublicKeyInfo, String subject, String label) throws Exception {
        int usage = label.endsWith("contentCommitment") ? KeyUsage.nonRepudiation : KeyUsage.digitalSignature;
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(name, new BigInteger(63, random),
            new Date(now - DAY), new Date(now + 365 * DAY), new X500Name(subject), SubjectPublicKeyInfo.getInstance(subjectPublicKeyInfo));
        builder.addExtension(Extension.keyUsage, true, new KeyUsage(usage));
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
        return builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(keys.getPrivate())).getEncoded();
    }

    /** Fails unless the key is of the given algorithm ("EC" or "RSA"). */
    static PublicKey publicKey(String algorithm, byte[] subjectPublicKeyInfo) throws Exception {
        return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(subjectPublicKeyInfo));
    }

    static boolean isSignedBySubject(PKCS10CertificationRequest csr) throws Exception {
        return csr.isSignatureValid(new JcaContentVerifierProviderBuilder().build(csr.getSubjectPublicKeyInfo()));
    }

    /** "rsa-sha256" or "ecdsa-sha256" -> "SHA-256". */
    static String hashName(String signatureAlgorithm) {
        return "SHA-" + signatureAlgorithm.substring(signatureAlgorithm.indexOf("-sha") + 4);
    }

    /**
     * A signature made over a ready digest: PKCS#1 v1.5 over the DigestInfo for RSA, ECDSA (DER)
     * over the digest itself for EC.
     */
    static boolean verifyDigest(PublicKey key, String signatureAlgorithm, byte[] digest, byte[] signature) {
        try {
            boolean rsa = signatureAlgorithm.startsWith("rsa-");
            Signature verifier = Signature.getInstance(rsa ? "NONEwithRSA" : "NONEwithECDSA");
            verifier.initVerify(key);
            verifier.update(rsa ? new DigestInfo(new DefaultDigestAlgorithmIdentifierFinder()
                .find(hashName(signatureAlgorithm)), digest).getEncoded(ASN1Encoding.DER) : digest);
            return verifier.verify(signature);
        } catch (Exception invalid) {
            return false;
        }
    }

    /**
     * A XAdES ds:Signature element: its SignatureValue (raw r||s for EC) must verify over the
     * SignedInfo text, and SignedInfo must carry the digest of signedContent (the content that ties
     * the signature to its operation).
     */
    static boolean verifyXades(PublicKey key, String signatureAlgorithm, String xml, String signedContent) {
        try {
            String end = "</ds:SignedInfo>";
            String signedInfo = xml.substring(xml.indexOf("<ds:SignedInfo"), xml.indexOf(end) + end.length());
            String value = xml.substring(xml.indexOf("<ds:SignatureValue>") + "<ds:SignatureValue>".length(),
                xml.indexOf("</ds:SignatureValue>"));
            String hash = hashName(signatureAlgorithm);
            byte[] contentDigest = MessageDigest.getInstance(hash).digest(signedContent.getBytes(StandardCharsets.UTF_8));
            if (!signedInfo.contains("<ds:DigestValue>" + Base64.getEncoder().encodeToString(contentDigest) + "</ds:DigestValue>")) {
                return false;
            }
            Signature verifier = Signature.getInstance(hash.replace("-", "")
                + (signatureAlgorithm.startsWith("rsa-") ? "withRSA" : "withECDSAinP1363Format"));
            verifier.initVerify(key);
            verifier.update(signedInfo.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(value));
        } catch (Exception invalid) {
            return false;
        }
    }
}
