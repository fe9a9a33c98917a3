/*
 * Drives an identity through a server-side issuance process until it reaches a final status.
 * registerWithWebView lists registration applications for the device type, opens one in the
 * WebView with the device credentials, and waits for an issuance process URL. It saves that URL as
 * the identity's registration data, then runs the process. register resumes a process from that
 * saved URL. runProcess reads the process state, and handleIssuanceProcess answers each task
 * status with a request, then recurses on the returned state until it gets Completed, Accepted or
 * Error. Most failures delete the local data, report the failure, and remove the process.
 * Connection errors and server error statuses are passed through as they are.
 */
package com.brivelia.identity.core.identity.discovery.v2;

import android.util.Base64;
import android.webkit.WebView;

import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.http2.ResourceLink;
import com.brivelia.identity.core.identity.SignIdentityImpl;
import com.brivelia.identity.core.identity.WebViewSetup;
import com.brivelia.identity.core.identity.discovery.Registration;
import com.brivelia.identity.core.identity.discovery.RegistrationData;
import com.brivelia.identity.services.AcceptedStatus;
import com.brivelia.identity.services.CertificatesInstalledRequest;
import com.brivelia.identity.services.CompletedStatus;
import com.brivelia.identity.services.ErrorStatus;
import com.brivelia.identity.services.FailedRequest;
import com.brivelia.identity.services.IdentityServiceClient;
import com.brivelia.identity.services.IssuanceProcess;
import com.brivelia.identity.services.IssuanceProcessResource;
import com.brivelia.identity.services.IssuedCertificate;
import com.brivelia.identity.services.IssuedCertificatesStatus;
import com.brivelia.identity.services.KeyTemplateTask;
import com.brivelia.identity.services.KeyTemplateTasksStatus;
import com.brivelia.identity.services.PopTasksStatus;
import com.brivelia.identity.services.PutKeysRequest;
import com.brivelia.identity.services.PutPopRequest;
import com.brivelia.identity.services.RegistrationApplicationsResponse;
import com.brivelia.identity.services.Request2;
import com.brivelia.identity.services.Status;
import com.brivelia.identity.http.ConnectionException;
import com.brivelia.identity.identity.RapErrorProcessStatusException;
import com.brivelia.identity.identity.UnexpectedIssuanceProcessDataException;
import com.brivelia.identity.identity.UnknownRapProcessStatusException;
import com.brivelia.identity.identity.WebViewListener;
import com.brivelia.identity.impl.log.RegistrationProcessStepTrace;
import com.brivelia.identity.impl.log.RegistrationProcessUpdateTrace;
import com.brivelia.identity.impl.log.RegistrationProcessWebViewBeginTrace;
import com.brivelia.identity.impl.log.RegistrationProcessWebViewEndTrace;
import com.brivelia.identity.log.Tracer;
import com.brivelia.useridentity.credentials.CertificateUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class RegistrationProcess implements Registration {

    /**
     * deviceType is used both to pick registration applications and as a form field posted to the
     * chosen application.
     */
    public RegistrationProcess(IdentityServiceClient serviceClient,
                               DeviceKeyManager keyManager,
                               String deviceType, Tracer tracer) {
        this.serviceClient = serviceClient;
        this.keyManager = keyManager;
        this.deviceType = deviceType;
        this.tracer = tracer;
    }

    @Override
    public Completable register(final SignIdentityImpl.SignIdentityWriter identityWriter) {
        return serviceClient.getServices()
                .flatMapCompletable(services -> resumeIssuanceProcess(identityWriter, services));
    }

    private CompletableSource resumeIssuanceProcess(final SignIdentityImpl.SignIdentityWriter identityWriter,
                                                    IdentityServiceClient.Services services) throws Exception {
        // This works only after startIssuanceProcess has stored the process URL in the identity's
        // registration data.
        URL url = identityWriter.getOwnerIdentity().getRegistrationData().getUrl();
        IssuanceProcessResource resource = services.getIssuanceProcesses().connect(url);
        return runProcess(resource, identityWriter);
    }

    @Override
    public Completable registerWithWebView(final WebView webView,
                                           final WebViewListener webViewListener,
                                           final SignIdentityImpl.SignIdentityWriter identityWriter) {

        return serviceClient.getServices()
                .flatMapCompletable(services -> runRegistration(webView, webViewListener, identityWriter, services));
    }

    private CompletableSource runRegistration(final WebView webView,
                                              final WebViewListener webViewListener,
                                              final SignIdentityImpl.SignIdentityWriter identityWriter,
                                              IdentityServiceClient.Services services) throws Exception {
        WebViewSetup.clearCookies();
        // The application list is fetched on the io scheduler. Android requires WebView calls on
        // the main thread, so loading the application switches there. Work then moves back to io
        // for the issuance requests.
        return services.getRegistrationApplications()
                .listByDeviceType(deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(applications -> loadRegistrationApplication(webView, webViewListener, applications))
                .observeOn(Schedulers.io())
                .flatMapCompletable(url -> startIssuanceProcess(identityWriter, services, url));
    }

    private SingleSource<URL> loadRegistrationApplication(final WebView webView,
                                                          final WebViewListener webViewListener,
                                                          RegistrationApplicationsResponse regAppsData) throws Exception {
        return createRegistrationUrl(regAppsData, webView, webViewListener);
    }

    private CompletableSource startIssuanceProcess(final SignIdentityImpl.SignIdentityWriter identityWriter,
                                                   final IdentityServiceClient.Services services,
                                                   URL issuanceProcessURL) throws Exception {
        // The URL is saved before the process starts, so an interrupted registration can later be
        // resumed through register.
        identityWriter.setRegistrationData(new RegistrationData(issuanceProcessURL.toString()));
        identityWriter.save();

        IssuanceProcessResource resource = services.getIssuanceProcesses().connect(issuanceProcessURL);
        return runProcess(resource, identityWriter);
    }

    private Completable runProcess(IssuanceProcessResource processService,
                                   SignIdentityImpl.SignIdentityWriter identityWriter) {
        // Errors raised anywhere in the chain are routed to recoverFromError. That includes the
        // fetch, any nested update, and exceptions thrown by handleIssuanceProcess.
        return processService.get2()
                .flatMapCompletable(issuanceProcess -> onIssuanceProcess(processService, identityWriter, issuanceProcess))
                .onErrorResumeNext(error -> recoverFromError(identityWriter, processService, error));
    }

    private CompletableSource onIssuanceProcess(IssuanceProcessResource processService,
                                                SignIdentityImpl.SignIdentityWriter identityWriter,
                                                IssuanceProcess issuanceProcess) throws Exception {
        return handleIssuanceProcess(processService, issuanceProcess, identityWriter);
    }

    private CompletableSource recoverFromError(SignIdentityImpl.SignIdentityWriter identityWriter,
                                               IssuanceProcessResource processService,
                                               Throwable error) throws Exception {
        // These two are rethrown without touching local data or the server. A connection failure
        // keeps the saved URL so register can retry. The ErrorStatus branch has already deleted
        // the data before throwing its exception.
        if (error instanceof ConnectionException || error instanceof RapErrorProcessStatusException) {
            return Completable.error(error);
        }

        // For any other error, local data is deleted, a FailedRequest is sent, and the process is
        // removed. The original error is then re-emitted. If the failure report or the removal
        // itself fails, that later error ends the Completable instead.
        identityWriter.deleteData();
        return sendUpdateAction(processService, FailedRequest.fromThrowable(error))
                .flatMap(issuanceProcess -> removeProcess(processService, issuanceProcess))
                .flatMapCompletable(result -> failWith(error, result));
    }

    private static SingleSource<IssuanceProcess> removeProcess(final IssuanceProcessResource processService,
                                                               IssuanceProcess updatedProcess) throws Exception {
        // The updated process is not used; only the remove request is issued.
        return processService.remove();
    }

    private static CompletableSource failWith(final Throwable error, IssuanceProcess updatedProcess) throws Exception {
        // Emits the error that started recovery, whatever the removal returned.
        return Completable.error(error);
    }

    private Completable handleIssuanceProcess(final IssuanceProcessResource processService,
                                              IssuanceProcess issuanceProcess,
                                              SignIdentityImpl.SignIdentityWriter identityWriter) throws Exception {
        Status processStatus = issuanceProcess.getStatus();
        // Every status is traced before it is handled, including each step of the recursion.
        tracer.trace(new RegistrationProcessStepTrace(processStatus));

        if (processStatus instanceof CompletedStatus) {
            // Final success: the identity is saved and nothing more is sent.
            identityWriter.save();
            return Completable.complete();
        } else if (processStatus instanceof AcceptedStatus) {
            // Accepted must carry a sign_identities_group link, or the process fails with
            // UnexpectedIssuanceProcessDataException. That goes through full recovery.
            ResourceLink signIdentityGroup = issuanceProcess.getSignIdentitiesGroup();
            if (signIdentityGroup == null) {
                throw new UnexpectedIssuanceProcessDataException("Missing sign_identities_group");
            }

            // The group id is passed to clearIdentity and the identity saved before the process is
            // removed. The removal response is discarded by ignoreElement.
            identityWriter.clearIdentity(signIdentityGroup.getId());
            identityWriter.save();
            return processService.remove().ignoreElement();
        } else if (processStatus instanceof ErrorStatus) {
            identityWriter.deleteData();
            ErrorStatus errorStatus = (ErrorStatus)processStatus;
            throw new RapErrorProcessStatusException(errorStatus.getCause(), errorStatus.getDetails());
        } else {
            // Each task status becomes one update request, and the server's reply is handled again
            // through onProcessUpdated. For example, KeyTemplateTasks sends PutKeys. If the reply
            // is PopTasks, PutPop follows. If that reply is IssuedCertificates,
            // CertificatesInstalled follows, and so on until a final status appears.
            Request2 updateAction;
            if (processStatus instanceof KeyTemplateTasksStatus) {
                updateAction = toPutKeysRequest((KeyTemplateTasksStatus)processStatus, identityWriter);
            } else if (processStatus instanceof PopTasksStatus) {
                updateAction = toPutPopRequest((PopTasksStatus)processStatus, identityWriter);
            } else if (processStatus instanceof IssuedCertificatesStatus) {
                updateAction = installCertificates((IssuedCertificatesStatus)processStatus, identityWriter);
            } else {
                // An unrecognised status is not rethrown as-is. recoverFromError deletes local
                // data and reports it to the server as a failure.
                throw new UnknownRapProcessStatusException(processStatus.getClass().getName());
            }
            return sendUpdateAction(processService, updateAction)
                    .flatMapCompletable(updatedProcess -> onProcessUpdated(processService, identityWriter, updatedProcess));
        }
    }

    private CompletableSource onProcessUpdated(final IssuanceProcessResource processService,
                                               final SignIdentityImpl.SignIdentityWriter identityWriter,
                                               IssuanceProcess updatedProcess) throws Exception {
        return handleIssuanceProcess(processService, updatedProcess, identityWriter);
    }

    private Single<IssuanceProcess> sendUpdateAction(IssuanceProcessResource processService, Request2 updateAction) {
        // The trace is deferred into fromAction, so it is written at subscription time, just
        // before the setStatus Single is subscribed.
        return Completable.fromAction(() -> traceUpdate(updateAction))
                .andThen(processService.setStatus(updateAction));
    }

    private void traceUpdate(final Request2 updateAction) throws Exception {
        tracer.trace(new RegistrationProcessUpdateTrace(updateAction));
    }

    private PutKeysRequest toPutKeysRequest(KeyTemplateTasksStatus processStatus,
                                            SignIdentityImpl.SignIdentityWriter identityWriter) throws Exception {
        // One key pair is generated per task from that task's key template. The result maps task
        // id to the Base64 public key. NO_WRAP keeps each value on a single line. No tasks gives
        // an empty request.
        Map<String, KeyTemplateTask> keyTasks = processStatus.getTasks();

        Map<String, String> encodedKeyByTask = new HashMap<>();
        for (Map.Entry<String, KeyTemplateTask> task : keyTasks.entrySet()) {
            KeyPair keyPair = identityWriter.generateKeyPair(task.getValue().getKeyTemplate().toKeySpec());
            encodedKeyByTask.put(task.getKey(),
                    Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP));
        }

        return new PutKeysRequest(encodedKeyByTask);
    }

    private PutPopRequest toPutPopRequest(PopTasksStatus processStatus,
                                          SignIdentityImpl.SignIdentityWriter identityWriter) throws Exception {
        // The writer signs the tasks; the returned map of task id to proof is sent as-is.
        Map<String, String> popByTaskId = identityWriter.signTasks(processStatus.getTasks());
        return new PutPopRequest(popByTaskId);
    }

    private CertificatesInstalledRequest installCertificates(IssuedCertificatesStatus processStatus,
                                                             SignIdentityImpl.SignIdentityWriter identityWriter) throws Exception {
        // Every issued certificate is installed before the acknowledgement is built. A certificate
        // that fails to decode aborts the loop, and recovery follows.
        for (Map.Entry<String, IssuedCertificate> task : processStatus.getTasks().entrySet()) {
            installCertificate(identityWriter, task);
        }
        return new CertificatesInstalledRequest();
    }

    private void installCertificate(SignIdentityImpl.SignIdentityWriter identityWriter,
                                       Map.Entry<String, IssuedCertificate> task) throws Exception {
        // The certificate is attached under its public key, Base64-encoded exactly as in
        // toPutKeysRequest. Labels are copied into a set, so duplicate labels collapse to one.
        X509Certificate certificate = CertificateUtils.decodeCertificate(task.getValue().getCertificate());
        List<String> labels = task.getValue().getLabels();
        identityWriter.attachCertificate(Base64.encodeToString(certificate.getPublicKey().getEncoded(), Base64.NO_WRAP),
                new HashSet<>(labels), certificate);
    }

    private Single<URL> createRegistrationUrl(final RegistrationApplicationsResponse regAppsData,
                                              final WebView webView,
                                              final WebViewListener webViewListener) {
        // startRegistrationWebView never signals the emitter itself. The Single completes only
        // when WebViewSetup, which holds the emitter, reports the result. doOnSuccess then traces
        // the returned URL.
        return Single.<URL>create(emitter -> startRegistrationWebView(regAppsData, webView, webViewListener, emitter))
                .doOnSuccess(this::traceWebViewEnd);
    }

    private void startRegistrationWebView(final RegistrationApplicationsResponse regAppsData, final WebView webView,
                                          final WebViewListener webViewListener, SingleEmitter<URL> emitter) throws Exception {

        // A response without SSL certificates gives WebViewSetup an empty array rather than null.
        X509Certificate[] sslCertificates = (regAppsData.getSslCertificates() != null) ?
                CertificateUtils.loadCertificatesFromBase64(regAppsData.getSslCertificates()) :
                new X509Certificate[]{};

        WebViewSetup.setupWebView(webView, webViewListener, sslCertificates,
                FINISH_PROTOCOL, ISSUANCE_PROCESS_URI_KEY, STATUS_KEY, emitter, tracer);

        // The body is form-urlencoded with each value encoded as UTF-8. For example, the '+' and
        // '/' characters of Base64 become %2B and %2F. The encoded string is pure ASCII, so
        // getBytes yields the same bytes under any default charset.
        String deviceKey = Base64.encodeToString(keyManager.getKey().getEncoded(), Base64.NO_WRAP);
        String params = "device_id=" + URLEncoder.encode(keyManager.getDeviceId(), "UTF-8") +
                "&device_authentication_key=" + URLEncoder.encode(deviceKey, "UTF-8") +
                "&device_type=" + URLEncoder.encode(deviceType, "UTF-8");

        tracer.trace(new RegistrationProcessWebViewBeginTrace(regAppsData.getUrl()));
        // postUrl sends the parameters as a POST body to the application URL.
        webView.postUrl(regAppsData.getUrl(), params.getBytes());
    }

    private void traceWebViewEnd(URL registrationApplicationUrl) throws Exception {
        tracer.trace(new RegistrationProcessWebViewEndTrace(registrationApplicationUrl));
    }

    /**
     * These are the finish scheme and the query names WebViewSetup uses for the registration result.
     */
    private static final String FINISH_PROTOCOL = "registration";
    private static final String ISSUANCE_PROCESS_URI_KEY = "issuanceProcessUri";
    private static final String STATUS_KEY = "status";

    /**
     * All four fields are set only in the constructor.
     */
    private IdentityServiceClient serviceClient;
    private DeviceKeyManager keyManager;
    private String deviceType;
    private Tracer tracer;
}
