/*
 * Entry point for signing operations. execute signs a raw digest locally with a given identity.
 * get fetches an operation from the server and wraps it in a SignOperation. getPending asks the
 * server for the signature waiting for this device and reports its id. Network calls run on the io
 * scheduler, and results reach listeners on the Android main thread. Each method returns an
 * RxAsyncAction wrapping its subscription.
 */
package com.brivelia.identity.signing;

import com.google.gson.Gson;
import com.brivelia.identity.action.ActionListener;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.core.action.RxAsyncAction;
import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.core.identity.IdentityManager2;
import com.brivelia.identity.core.identity.SignIdentityEntry;
import com.brivelia.identity.core.service.IdentityClientFactory;
import com.brivelia.identity.core.service.IdentityClientFactory.ServiceEndpoints;
import com.brivelia.identity.service.operation.OperationInfo;
import com.brivelia.identity.service.operation.SignatureLocation;
import com.brivelia.identity.identity.SignIdentity;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.operation.Operation;
import com.brivelia.identity.operation.Operations;
import com.brivelia.identity.operation.RawSignatureInfo;
import com.brivelia.identity.operation.SignatureInfo;
import com.brivelia.identity.operation.SignatureResult;
import com.brivelia.identity.operation.UnsupportedImplementationException;

import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.PrivateKey;

public class SignOperations implements Operations {
  private IdentityClientFactory services;
  private DeviceKeyManager device;
  private IdentityManager2 identities;
  private String deviceType;
  private Gson gson;

  private long connectionTimeout;

  private Tracer tracer;

  public SignOperations(IdentityClientFactory identityClient, String deviceType,
      DeviceKeyManager device, IdentityManager2 identities, long connectionTimeout, Gson gson,
      Tracer tracer) {

    this.services = identityClient;
    this.deviceType = deviceType;
    this.device = device;
    this.identities = identities;
    this.gson = gson;
    this.connectionTimeout = connectionTimeout;
    this.tracer=tracer;
  }

  @Override
  public AsyncAction execute(SignIdentity identity, SignatureInfo signatureInfo,
                             final ActionListener<SignatureResult> listener) {
    // signWith computes the signature as soon as it is called, on the caller's thread. The
    // schedulers here only decide where the ready result or error is delivered.
    Disposable disposable = signWith(identity, signatureInfo)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          listener::onSuccess,
          listener::onFailure);

    return new RxAsyncAction(disposable);

  }

  @Override
  public AsyncAction get(String operationId, final ActionListener<Operation> listener) {
    // SignOperation is built inside map, so any exception from its constructor reaches
    // listener.onFailure and is not thrown to the caller.
    Disposable disposable = services
        .getServiceEndpoints()
        .flatMap(client -> SignOperations.this.fetchSignature(operationId, client))
        .subscribeOn(Schedulers.io())
        .map(SignOperations.this::createOperation)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          listener::onSuccess,
          listener::onFailure);

    return new RxAsyncAction(disposable);
  }

  @Override
  public AsyncAction getPending(final ActionListener<String> listener) {
    // An empty Maybe means nothing is pending, which reaches the listener as onSuccess(null)
    // rather than as a failure.
    Disposable disposable = services
        .getServiceEndpoints()
        .flatMapMaybe(SignOperations.this::fetchPendingSignature)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          (signatureRef) -> notifySignatureRef(listener, signatureRef),
          listener::onFailure,
          () -> notifyEmpty(listener));

      return new RxAsyncAction(disposable);

  }

  private static void notifySignatureRef(final ActionListener listener,
      SignatureLocation signatureRef) throws Exception {
      listener.onSuccess(signatureRef.getSignatureId());
    }

    private static void notifyEmpty(final ActionListener listener) throws Exception {
      listener.onSuccess(null);
    }

  private static SingleSource<OperationInfo> fetchSignature(final String signatureId, ServiceEndpoints client)
      throws Exception {

    return client
        .signatures()
        .signature(signatureId)
        .getOperation();
  }

  private Single<SignatureResult> signWith(SignIdentity signIdentity, SignatureInfo sig) {
      // Only SignIdentityEntry exposes crypto material here. Any other SignIdentity implementation
      // yields an UnsupportedImplementationException error.
      if (!(signIdentity instanceof SignIdentityEntry)) {
          return Single.error(new UnsupportedImplementationException("SignIdentity"));
      }

      PrivateKey privateKey =
              ((SignIdentityEntry) signIdentity).getCryptoMaterial().getPrivateKey();

      try {

          // Only RawSignatureInfo is handled. The algorithm name comes from the digest key plus
          // the key's algorithm, so an RSA key yields an "rsa-…" entry of SignatureAlgorithms.
          if (sig instanceof RawSignatureInfo) {
              RawSignatureInfo rawSignature = (RawSignatureInfo) sig;
              DigestValue digest =
                      new DigestValue(rawSignature.getDigestAlgorithm(), rawSignature.getDigestValue());
              String algorithm = SignatureAlgorithms
                      .getSignatureAlgorithm(digest.getAlgorithm(), privateKey.getAlgorithm());
              return Single.just(new SignatureResultImpl(algorithm, digest.sign(privateKey)));
          }

          // Any other SignatureInfo subtype is refused.
          return Single.error(new UnsupportedImplementationException("SignatureInfo"));
      } catch (Exception e) {
          return Single.error(e);
      }
  }

  private MaybeSource<SignatureLocation> fetchPendingSignature(final ServiceEndpoints client) throws Exception {
    // Asks the server for the pending signature of this device, identified by the
    // DeviceKeyManager's device id.
    return client
        .devices()
        .device(device.getDeviceId())
        .getSignature();
  }

    private Operation createOperation(OperationInfo sig) throws Exception {
        // Each fetched operation becomes a new SignOperation bound to this device id and the
        // identity returned by requireIdentity.
        return new SignOperation(services, device.getDeviceId(), identities.requireIdentity(),
                deviceType, gson, connectionTimeout, sig, tracer);
    }
}
