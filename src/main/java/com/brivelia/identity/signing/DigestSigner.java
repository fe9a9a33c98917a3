/*
 * Builds the signed transaction bytes for one operation. The constructor puts the operation's id,
 * type, domain, creation time, service map and optional message into one XadesSigner.
 * computeSignature then adds the profile, hash and certificate settings and signs the SignedInfo
 * digest with the identity's private key. It gives that raw signature back to the builder, which
 * returns the final bytes.
 */
package com.brivelia.identity.signing;

import com.brivelia.identity.core.identity.CryptoMaterial;
import com.brivelia.identity.core.operation.Signer;
import com.brivelia.identity.service.operation.OperationInfo;
import com.brivelia.identity.xades.XadesSigner;

import java.util.HashMap;
import java.util.Map;

public class DigestSigner {
  /**
   * Carries the settings the constructor stores on to computeSignature, which adds its own
   * settings to the same instance.
   */
  private XadesSigner builder = new XadesSigner();

  public DigestSigner(OperationInfo sig, Map<String, Object> service, byte[] message) {
     builder.setSignatureProcess(new HashMap<String, Object>() {
      {
        put("id", sig.getId());
        put("operation_type", sig.getOperationType());
        put("domain", sig.getDomain());
      }
    });

    // With a null message, setMessage is never called.
    if (message != null) {
      builder.setMessage(message);
    }
    builder.setSigningTime(sig.getCreationTime());
    builder.setService(service);
  }

  public byte[] computeSignature(CryptoMaterial identity, String digestAlgorithm,
      Map<String, Object> signatureProfile) throws Exception {
    builder.setSignaturePolicy(signatureProfile);

    builder.setHashAlgorithm(digestAlgorithm);
    builder.setCertificate(identity.getCertificate());
    builder.setKeyAlgorithm(identity.getPrivateKey().getAlgorithm());

    // The private key signs the SignedInfo digest, and that value is embedded in the returned
    // Transaction document.
    byte[] signedInfoDigest = builder.getSignedInfoDigest();

    // Looks up entry 0 of the SignatureAlgorithms table for this digest key. An unknown key throws
    // UnknownHashAlgorithmException before the private key is used.
    String digestName = SignatureAlgorithms.getDigestName(digestAlgorithm);
    byte[] signature = new Signer(identity.getPrivateKey()).sign(signedInfoDigest, digestName);

    return builder.getTransactionDataToSign(signature);
  }
}
