/*
 * Signs an operation with a signature profile fetched from the server. sign sends a GET to the
 * device configuration URL and parses the "signature_profile" object from the JSON body. It then
 * picks a digest algorithm and lets DigestSigner produce the signed bytes. The digest comes from
 * the operation input's "digest_algorithm" when present, otherwise from the profile's
 * "default_digest_algorithm". The result pairs the matching signature algorithm name with those
 * bytes.
 */
package com.brivelia.identity.signing;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.InternalException;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.core.identity.CryptoMaterial;
import com.brivelia.identity.service.operation.OperationInfo;
import com.brivelia.identity.util.MapUtils;
import com.brivelia.identity.operation.SignatureResult;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import app.rx.CloseableFunctions;

public class ProfileSignature extends SignatureOperation {
  private static final String DIGEST_ALGORITHM_KEY = "digest_algorithm";

  private HttpClient httpClient;
  private Gson gson;

  private URL url;

  private String digestAlgorithm;

  private DigestSigner digestSigner;

  public ProfileSignature(HttpClient httpClient, Gson gson, String deviceType,
      OperationInfo sig, Map<String, Object> service, byte[] message) throws Exception {
    super(sig.getInput());

    this.httpClient = httpClient;
    this.gson = gson;

    // The device type is URL-encoded as UTF-8 before it replaces the "{device_type}" placeholder,
    // so spaces or reserved characters become escapes. A malformed resulting URL makes the
    // constructor throw.
    url = new URL(
        sig.getDeviceConfigurationUrl().replace("{device_type}", URLEncoder.encode(deviceType, "UTF-8")));

    // May be null; resolveDigestAlgorithm then falls back to the fetched profile.
    digestAlgorithm = MapUtils.getOfType(sig.getInput(), DIGEST_ALGORITHM_KEY, String.class);

    digestSigner = new DigestSigner(sig, service, message);
  }

  @Override
  public Single<SignatureResult> sign(CryptoMaterial identity) {
    HttpClient client = httpClient.withBaseUrl(url);

    // subscribeOn moves the request onto the io scheduler wherever it appears in the chain.
    // Signing starts only after readProfile has returned the profile map.
    return client
        .sendToBaseUrl("GET")
        .map(CloseableFunctions.toFunction(response -> readProfile(client, response)))
        .subscribeOn(Schedulers.io())
        .map(signatureProfile -> signWithProfile(identity, signatureProfile));
  }

  @Override
  public String getDigestAlgorithm() {
    return digestAlgorithm;
  }

  private Map readProfile(final HttpClient client, Response response) throws Exception {
    // If the JSON has no signature_profile field, Gson leaves it null, and that null map is passed
    // on to resolveDigestAlgorithm and DigestSigner.
    client.checkResponse(response);

    return gson.fromJson(response.body().string(), ProfileResponse.class).getSignatureProfile();
  }

  private SignatureResult signWithProfile(final CryptoMaterial identity,
      Map signatureProfile) throws Exception {
    String digest = resolveDigestAlgorithm(signatureProfile);

    return new SignatureResultImpl(SignatureAlgorithms.getSignatureAlgorithm(
          digest, identity.getPrivateKey().getAlgorithm()),
        digestSigner.computeSignature(identity, digest, signatureProfile));
  }

  @SuppressWarnings("serial")
  private String resolveDigestAlgorithm(Map<String, Object> signatureProfile)
      throws Exception {
    // The input value wins: with "digest_algorithm" set to any value, the profile's default is
    // never read.
    String digest = digestAlgorithm;
    if (digest != null) {
      return digest;
    }

    digest = MapUtils
        .getOfType(signatureProfile, "default_digest_algorithm", String.class);
    if (digest == null) {

      // Neither the input nor the profile names a digest; the error details name the missing input
      // key.
      throw new InternalException(new HashMap<String, Object>() {
        {
          put("mandatoryValue", DIGEST_ALGORITHM_KEY);
        }
      });
    }
    return digest;
  }

  private static class ProfileResponse {
    @SerializedName("signature_profile")
    private Map<String, Object> signatureProfile;

    public Map<String, Object> getSignatureProfile() {
      return signatureProfile;
    }
  }
}
