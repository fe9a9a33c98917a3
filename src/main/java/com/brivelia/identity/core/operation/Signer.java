/*
 * Signs a digest the caller has already computed, and the private key's algorithm picks the
 * scheme: RSA wraps the digest in a PKCS#1 DigestInfo before raw signing, while EC signs the
 * digest bytes directly.
 */
package com.brivelia.identity.core.operation;

import com.brivelia.identity.operation.InvalidKeyException;

import java.security.PrivateKey;
import java.security.Signature;

import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.DigestInfo;
import org.spongycastle.operator.DefaultDigestAlgorithmIdentifierFinder;

public class Signer {

    private PrivateKey privateKey;

    public Signer(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    private byte[] signRsaDigest(byte[] digest, String digestAlg) throws Exception {

        // Wrap digest into a DigestInfo structure (PKCS#1)
        AlgorithmIdentifier identifier = new DefaultDigestAlgorithmIdentifierFinder().find(digestAlg);
        // A PKCS#1 v1.5 signature covers a DER-encoded DigestInfo, so signing it raw gives the
        // same result as hashing-and-signing; digestAlg must be a digest name the finder
        // recognises.
        byte[] digestInfo = new DigestInfo(identifier, digest).getEncoded(ASN1Encoding.DER);

        // NONEwithRSA pads the input but does not hash it again.
        Signature signature = Signature.getInstance("NONEwithRSA");
        signature.initSign(privateKey);
        signature.update(digestInfo);

        return signature.sign();
    }

    public byte[] sign(byte[] digest, String digestAlg) throws Exception {

        String algorithm = privateKey.getAlgorithm();

        if (algorithm.equals("RSA")) {
            return signRsaDigest(digest, digestAlg);
        } else if (algorithm.equals("EC")) {
            // digestAlg is not used for EC keys, and the digest bytes are signed exactly as given.
            return signEcdsa(digest);
        } else {
            // Any other key algorithm is rejected, and the exception carries the algorithm name.
            throw new InvalidKeyException(algorithm);
        }
    }

    private byte[] signEcdsa(byte[] digest) throws Exception {
        Signature signature = Signature.getInstance("NONEwithECDSA");
        signature.initSign(privateKey);
        signature.update(digest);
        return signature.sign();
    }
}
