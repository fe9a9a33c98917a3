/*
 * Drives one server-issued signing operation through credential request, identity selection,
 * signing and result reporting. execute first calls the listener's onCredentialsRequest and
 * resumes only when the emitter behind the given handle completes. It then picks exactly one sign
 * identity from the operation's selectors, signs through the SignatureOperation built in the
 * constructor, and posts the algorithm, value and certificate to the finish link. An
 * ActionException becomes CredentialsRequestCancelled. Any other failure sends its stack trace to
 * the fail link and is then passed on. cancel posts to the cancel link.
 */
package com.brivelia.identity.signing;

import com.google.gson.Gson;
import com.brivelia.identity.InternalException;
import com.brivelia.identity.action.ActionException;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.action.VoidActionListener;
import com.brivelia.identity.core.action.ActionHandleFactory;
import com.brivelia.identity.core.action.RxAsyncAction;
import com.brivelia.identity.core.identity.CryptoMaterial;
import com.brivelia.identity.core.identity.SignIdentityEntry;
import com.brivelia.identity.core.identity.SignIdentityImpl;
import com.brivelia.identity.core.service.IdentityClientFactory;
import com.brivelia.identity.core.service.IdentityClientFactory.ServiceEndpoints;
import com.brivelia.identity.service.operation.OperationInfo;
import com.brivelia.identity.service.operation.SignIdentityInfo;
import com.brivelia.identity.core.service.operation.SignaturePayload;
import com.brivelia.identity.impl.log.SignatureDoneTrace;
import com.brivelia.identity.impl.log.SignatureSignIdentitySelectedTrace;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.operation.CredentialsRequestCancelled;
import com.brivelia.identity.operation.ExecuteOperationListener;
import com.brivelia.identity.operation.Input;
import com.brivelia.identity.operation.Operation;
import com.brivelia.identity.operation.SignatureResult;
import com.brivelia.useridentity.credentials.CertificateUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignOperation implements Operation {
  /**
   * Key-usage labels used only as a tie-breaker when selectors match more than one identity.
   * RawSignature operations need digitalSignature, and every other type needs contentCommitment.
   */
  private static final String DIGITAL_SIGNATURE_USAGE = "x509:keyUsage:digitalSignature";
  private static final String CONTENT_COMMITMENT_USAGE = "x509:keyUsage:contentCommitment";

  private OperationInfo signature;
  private String deviceId;
  private SignIdentityImpl identity;

  private Type type;
  private SignatureOperation input;
  private Result result;
  private Tracer tracer;

  private IdentityClientFactory services;
  private Gson gson;

  public SignOperation(IdentityClientFactory identityClient, String deviceId,
      SignIdentityImpl identity, String deviceType, Gson gson, long connectionTimeout,
      OperationInfo signature, Tracer tracer) throws Exception {
    this.signature = signature;
    this.deviceId = deviceId;
    this.identity = identity;

    // The type decides both which SignatureOperation is created and which key-usage label breaks
    // ties in emitSignIdentity.
    type = Type.fromUrn(signature.getOperationType());
    input = SignatureOperation.createOperation(
        identityClient, deviceType, gson, connectionTimeout, type, signature, tracer);

    this.services = identityClient;
    this.gson = gson;

    // Stays null when the operation info carries no result, and getResult then returns null.
    result = signature.getResult() == null ? null : new StatusResult(signature.getResult());

    this.tracer=tracer;
  }

  @Override
  public AsyncAction cancel(final VoidActionListener listener) {
    // Fetches the endpoints and posts the cancellation on the io scheduler, then calls the
    // listener on the main thread. Disposing the returned action drops the outcome.
    Disposable disposable = services
        .getServiceEndpoints()
        .flatMapCompletable(SignOperation.this::cancelOperation)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          listener::onSuccess,
          listener::onFailure);

    return new RxAsyncAction(disposable);
  }

  @Override
  public AsyncAction execute(final ExecuteOperationListener listener) {
    // Order matters: the credential request runs on the main thread, and identity selection and
    // signing start only after its emitter completes. onErrorResumeNext sits after every step, so
    // a failure at any stage reaches handleFailure before the listener sees it on the main thread.
    Disposable disposable = Completable
        .create(emitter -> SignOperation.this.requestCredentials(listener, emitter))
      .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(Schedulers.computation())
        .andThen(selectSignIdentity())
        .flatMapCompletable(SignOperation.this::sendSignature)
        .observeOn(Schedulers.io())
        .onErrorResumeNext(SignOperation.this::handleFailure)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        listener::onSuccess,
        listener::onFailure);

    return new RxAsyncAction(disposable);
  }

  @Override
  public String getDomain() {
    return signature.getDomain();
  }

  @Override
  public String getId() {
    return signature.getId();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends Input> T getInput() {
    // Unchecked cast. A caller asking for a type that the concrete SignatureOperation does not
    // implement gets a ClassCastException at its own call site.
    return (T) input;
  }

  @Override
  public Result getResult() {
    return result;
  }

  @Override
  public Service getService() {
    return signature.getService();
  }

  @Override
  public Type getType() {
    return type;
  }

  public OperationInfo getSignature() {
    return signature;
  }

  private void requestCredentials(
      final ExecuteOperationListener listener,
      CompletableEmitter emitter) throws Exception {

    // The listener owns the handle. Completing it continues the chain, and an error on it flows to
    // handleFailure.
    listener.onCredentialsRequest(identity, ActionHandleFactory.toActionHandle(emitter));
  }

  private CompletableSource sendSignature(final CryptoMaterial cryptoMaterial)
      throws Exception {
    // cryptoMaterial is carried past signing so that its certificate can be posted with the
    // signature value.
    return input.sign(cryptoMaterial)
      .flatMapCompletable(signResult -> SignOperation.this.submitSignature(
          cryptoMaterial, signResult)
      );
  }

  private CompletableSource submitSignature(
      final CryptoMaterial cryptoMaterial, final SignatureResult signatureResult)
      throws Exception {
    return services
        .getServiceEndpoints()
        .flatMapCompletable(client -> SignOperation.this.reportSignatureDone(
            signatureResult, cryptoMaterial, client)
        )
        .subscribeOn(Schedulers.io());
  }

  private Single<CryptoMaterial> selectSignIdentity() {
    // The Single emits one identity or an error. The map step records the chosen alias in a trace
    // before handing on the crypto material.
    return Single.create(SignOperation.this::emitSignIdentity)
      .map(SignOperation.this::getCryptoMaterial);
  }

  private CryptoMaterial getCryptoMaterial(SignIdentityEntry identity) throws Exception {
    tracer.trace(new SignatureSignIdentitySelectedTrace(getId(), identity.getAlias()));
    return identity.getCryptoMaterial();
  }

  private void emitSignIdentity(SingleEmitter<SignIdentityEntry> emitter) throws Exception {

    // The matches of every selector are pooled in one HashSet, so the choice below looks at their
    // union.
    List<SignIdentityInfo> selectors = signature.getSignIdentitySelectors();

    Set<SignIdentityEntry> selectedIdentities = new HashSet<>();
    Set<SignIdentityEntry> identities = identity.loadSignIdentities();

    for (SignIdentityInfo selector : selectors) {
      selectedIdentities.addAll(matchSelector(identities, selector));
    }

    // Exactly one match is taken as is. With zero matches, the label filter below also yields
    // zero, so the error is reported.
    if (selectedIdentities.size() == 1) {
      emitter.onSuccess(selectedIdentities.iterator().next());
      return;
    }

    // MUST FILTER BY KEY USAGE
    selectedIdentities = filterByLabels(selectedIdentities, Arrays.asList(type == Type.RawSignature
        ? DIGITAL_SIGNATURE_USAGE : CONTENT_COMMITMENT_USAGE));
    if (selectedIdentities.size() == 1) {
      emitter.onSuccess(selectedIdentities.iterator().next());
      return;
    }

    // No single identity matches: report a selector match error

    HashMap<String, Object> exceptionDetails = new HashMap<String, Object>() {{
      put("reason", "ClaimSelectorMatchError");
      put("selectors", gson.toJson(selectors));
    }};

    emitter.onError(new InternalException(exceptionDetails));

  }

  // Identities matching the selector's device, type, labels and, if given, certificate
  private Set<SignIdentityEntry> matchSelector(Set<SignIdentityEntry> identities,
      SignIdentityInfo selector) throws Exception {
    // A null device id accepts any device; otherwise it must equal this device's id.
    if (selector.getDeviceId() != null) {
      if (!selector.getDeviceId().equals(deviceId)) {
        return Collections.emptySet();
      }
    }

    if (selector.getType() != null) {
      // A null type accepts any; otherwise only "pki:x509" can match.
      if (!selector.getType().equals("pki:x509")) {
        return Collections.emptySet();
      }
    }

    List<String> labels = selector.getLabels();
    // A selector without labels matches nothing. An empty list matches every identity, because
    // containsAll of an empty list is true.
    if (labels == null) {
      return Collections.emptySet();
    }

    Set<SignIdentityEntry> matched = filterByLabels(identities, labels);

    // A certificate in the selector details narrows the label matches to identities holding an
    // equal certificate.
    X509Certificate certificate = selector.getDetails() == null
        ? null
        : CertificateUtils.decodeCertificate(selector.getDetails().getCertificate());
    if (certificate != null) {
      matched = filterByCertificate(matched, certificate);
    }

    return matched;
  }

  private Set<SignIdentityEntry> filterByLabels(Set<SignIdentityEntry> identities,
      List<String> labels) {
    Set<SignIdentityEntry> matched = new HashSet<>();
    for (SignIdentityEntry identity : identities) {
      // An identity must carry every requested label; extra labels do not exclude it.
      if (identity.getLabels().containsAll(labels)) {
        matched.add(identity);
      }
    }

    return matched;
  }

  private Set<SignIdentityEntry> filterByCertificate(Set<SignIdentityEntry> identities,
      Certificate filter) {
    Set<SignIdentityEntry> matched = new HashSet<>();
    for (SignIdentityEntry identity : identities) {
      // Certificate.equals compares the encoded forms, so a separately decoded copy of the same
      // certificate matches.
      if (filter.equals(identity.getCryptoMaterial().getCertificate())) {
        matched.add(identity);
      }
    }

    return matched;
  }

  private CompletableSource reportSignatureDone(final SignatureResult signatureResult,
      final CryptoMaterial cryptoMaterial, ServiceEndpoints client)
      throws Exception {

    // The trace is recorded before the request is posted, so it appears even when posting fails.
    tracer.trace(new SignatureDoneTrace(getId()));
    return client
        .signatures()
        .signature(getId())
        .setResult(
          new URL(signature.getLinks().getFinish()),
          new SignaturePayload(signatureResult.getAlgorithm(), signatureResult.getValue(),
            cryptoMaterial.getCertificate()));
  }

  private CompletableSource handleFailure(Throwable t) throws Exception {
    // Errors from the credential handle are reported to the listener as a cancellation and are not
    // posted to the fail link.
    if (t instanceof ActionException) {
      return Completable.error(new CredentialsRequestCancelled());
    }

    return sendErrorTrace(t);
  }

  private Completable sendErrorTrace(Throwable t) {
    // The stack trace is captured as bytes for the fail link. After that report completes, the
    // original error t is re-raised so the listener still receives it. If the report itself fails,
    // that error reaches the listener instead.
    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintWriter printWriter = new PrintWriter(baos);
    t.printStackTrace(printWriter);
    printWriter.flush();

    return services.getServiceEndpoints()
      .flatMapCompletable(client -> SignOperation.this.reportErrorTrace(baos, client))
      .andThen(Completable.error(t));
  }

  private CompletableSource cancelOperation(ServiceEndpoints client)
      throws Exception {
    // The cancel payload is the fixed text "cancelledByUser" encoded with the platform default
    // charset.
    return client
        .signatures()
        .signature(getId())
        .setResult(
          new URL(signature.getLinks().getCancel()), new SignaturePayload(
            "cancelledByUser".getBytes()));
  }

  private CompletableSource reportErrorTrace(final ByteArrayOutputStream baos,
      ServiceEndpoints client) throws Exception {

    return client
        .signatures()
        .signature(getId())
        .setResult(
          new URL(signature.getLinks().getFail()), new SignaturePayload(baos.toByteArray()));
  }

  private static class StatusResult implements Result {
    private Status status;

    public StatusResult(OperationInfo.OperationResult result) throws Exception {
      // The status is parsed once here and stays fixed for this object.
      status = Status.fromString(result.getStatus());
    }

    @Override
    public Status getStatus() {
      return status;
    }
  }
}
