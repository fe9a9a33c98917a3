/*
 * Pairs a signature algorithm name with the signature bytes. The array is stored and returned
 * without copying, so every holder shares it.
 */
package com.brivelia.identity.signing;

import com.brivelia.identity.operation.SignatureResult;

public class SignatureResultImpl implements SignatureResult {
  private String algorithm;
  private byte[] value;

  public SignatureResultImpl(String algorithm, byte[] value) {
    this.algorithm = algorithm;
    this.value = value;
  }

  @Override
  public String getAlgorithm() {
    return algorithm;
  }

  @Override
  public byte[] getValue() {
    return value;
  }
}
