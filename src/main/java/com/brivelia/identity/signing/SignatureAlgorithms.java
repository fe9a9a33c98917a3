/*
 * Maps a digest algorithm key to three names: the digest name used for hashing, and the signature
 * algorithm names for RSA and EC keys. Both lookups throw UnknownHashAlgorithmException for any
 * key outside the four table entries.
 */
package com.brivelia.identity.signing;

import com.brivelia.identity.core.operation.DigestAlgorithm;
import com.brivelia.identity.operation.InvalidKeyException;
import com.brivelia.identity.operation.UnknownHashAlgorithmException;

import java.util.HashMap;
import java.util.Map;

public class SignatureAlgorithms {
  /**
   * Each array is ordered as digest name, RSA name, EC name; both methods index by that position.
   */
  private static final Map<String, String[]> ALGORITHMS;

  static {
    ALGORITHMS = new HashMap<String, String[]>() {{
      put(DigestAlgorithm.SHA1.toString(), new String[] {"SHA-1", "rsa-sha1", "ecdsa-sha1"});
      put(DigestAlgorithm.SHA256.toString(), new String[] {"SHA-256", "rsa-sha256", "ecdsa-sha256"});
      put(DigestAlgorithm.SHA384.toString(), new String[] {"SHA-384", "rsa-sha384", "ecdsa-sha384"});
      put(DigestAlgorithm.SHA512.toString(), new String[] {"SHA-512", "rsa-sha512", "ecdsa-sha512"});
    }};
  }

  public static String getDigestName(String digestAlgorithm) throws Exception {
    String[] algorithms = ALGORITHMS.get(digestAlgorithm);
    if (algorithms == null) {
      throw new UnknownHashAlgorithmException(digestAlgorithm);
    }
    return algorithms[0];
  }

  public static String getSignatureAlgorithm(String digestAlgorithm, String keyAlgorithm) throws Exception {
    String[] algorithms = ALGORITHMS.get(digestAlgorithm);
    if (algorithms == null) {
      throw new UnknownHashAlgorithmException(digestAlgorithm);
    }
    
    // The match is exact and case-sensitive. For example, DigestAlgorithm.SHA256's key with "EC"
    // returns "ecdsa-sha256". Any other key algorithm throws InvalidKeyException, and a null one
    // throws NullPointerException.
    if (keyAlgorithm.equals("RSA")) {
      return algorithms[1];
    }
    if (keyAlgorithm.equals("EC")) {
      return algorithms[2];
    }
    throw new InvalidKeyException(keyAlgorithm);    
  }
}
