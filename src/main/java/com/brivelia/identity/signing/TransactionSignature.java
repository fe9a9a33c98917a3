/*
 * A profile signature whose operation input carries a required "data" string. create reads that
 * string and turns the operation's service object into a plain map through a Gson JSON round trip.
 * The data's bytes become the DigestSigner message, while getData returns the original string.
 */
package com.brivelia.identity.signing;

import com.google.gson.Gson;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.service.operation.OperationInfo;
import com.brivelia.identity.util.MapUtils;
import com.brivelia.identity.operation.TransactionInput;

import java.util.Map;

public class TransactionSignature extends ProfileSignature implements TransactionInput {
  private String data;

  public TransactionSignature(HttpClient httpClient, Gson gson, String deviceType,
      OperationInfo sig, Map<String, Object> service, String data) throws Exception {
    // getBytes uses the platform default charset, so the signed message bytes can differ between
    // platforms for non-ASCII data.
    super(httpClient, gson, deviceType, sig, service, data.getBytes());
    this.data = data;
  }

  public static TransactionSignature create(HttpClient httpClient, Gson gson, String deviceType,
      OperationInfo sig) throws Exception {
    String data = MapUtils.getRequiredOfType(sig.getInput(), "data", String.class);
    Map<String, Object> service = gson.fromJson(gson.toJsonTree(sig.getService()), Map.class);

    return new TransactionSignature(httpClient, gson, deviceType, sig, service, data);
  }

  @Override
  public String getData() {
    return data;
  }
}
