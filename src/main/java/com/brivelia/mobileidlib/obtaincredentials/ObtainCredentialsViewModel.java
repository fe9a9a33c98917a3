/*
 * Runs credential registration as a state machine published through LiveData, where the UI reacts
 * to each state and then calls the matching method to move to the next one. registration deletes
 * any stored identity, fetches the password object off the main thread and emits DefinePinRequest.
 * definePinProcessed then starts identity creation inside the saved WebView, and its listener
 * turns page loads, readqr links and openInBrowser links into states. A QR scan moves through
 * QrRequest (or first through the two camera-permission states), then QrRequestDispatched, and
 * ends in qrRequestProcessed, which loads the return URL with the scanned data. The dispatch
 * methods cast the current state to the type they expect, so each must be called only while that
 * state is current. The webView and currentRegistration fields carry data between these separate
 * calls.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;

import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.action.ActionListener;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.identity.IdentityCreationListener;
import com.brivelia.identity.identity.ResourceRequest;
import com.brivelia.identity.identity.WebViewCanceledByUserException;
import com.brivelia.identity.identity.WebViewListener;
import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.SchedulerProvider;
import com.brivelia.mobileidlib.identitymanager.RxWrappers;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.logs.Logger;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ObtainCredentialsViewModel extends BaseViewModel<ObtainCredentialsViewState> {

    /**
     * Tag passed to the logger for every entry written by the web listener.
     */
    private static String ComponentName = "ObtainCredentialsViewModel";
    /**
     * URL scheme that the web page uses to ask the app for a QR scan instead of loading a page.
     */
    private static final String QRREADER_SCHEME = "readqr";

    private IdentityManager identityManager;
    private CameraPermissions cameraPermissions;
    private SchedulerProvider schedulerProvider;
    /**
     * Saved by registration and reused later by definePinProcessed, qrRequestProcessed and
     * registrationFinishedProcessed, so registration must run first.
     */
    private WebView webView;
    /**
     * Non-null only while an identity creation is in progress; both result callbacks reset it so
     * that a later cancel does nothing to a finished action.
     */
    private AsyncAction currentRegistration;
    private Logger logger;

    @Inject
    ObtainCredentialsViewModel(IdentityManager identityManager,
                               CameraPermissions cameraPermissions,
                               SchedulerProvider schedulerProvider,
                               Logger logger) {
        this.identityManager = identityManager;
        this.cameraPermissions = cameraPermissions;
        this.schedulerProvider = schedulerProvider;
        // The state holder starts as Idle, so observers get a value before any flow has begun.
        state = new MutableLiveData<>();
        state.setValue(new ObtainCredentialsViewState.Idle());
        this.logger = logger;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Keeps the WebView and reports busy before the asynchronous delete starts.
     */
    public void registration(final WebView webView) {

        this.webView = webView;
        state.setValue(new ObtainCredentialsViewState.Registering(true));

        // Remove any stored identity, then obtain the password used to define the PIN
        RxWrappers
            .completable(identityManager.store()::delete)
            .subscribeOn  (schedulerProvider.computation())
            .observeOn    (schedulerProvider.computation())
            .andThen      (Single.fromCallable(() -> identityManager.passwords().get("")))
            .observeOn    (schedulerProvider.ui())
            .subscribe    (password -> state.setValue(new ObtainCredentialsViewState.DefinePinRequest(password)),
                e -> state.setValue(new ObtainCredentialsViewState.GenericError(e)));
    }

    /**
     * Cancels the running creation if there is one, but reports RegistrationCanceled in every
     * case, even when no creation was started.
     */
    public void cancelRegistration() {
        if(currentRegistration != null) {
            currentRegistration.cancel();
            currentRegistration =  null;
        }
        state.setValue(new ObtainCredentialsViewState.RegistrationCanceled(ObtainCredentialsViewState.RegistrationCanceled.Location.OnExternalRequest));
    }

    /**
     * Starts identity creation in the WebView that registration saved, after the UI has handled
     * DefinePinRequest. The local listener class reads and writes the same state field as the view
     * model.
     */
    public void definePinProcessed() {

        class WebViewListenerImpl implements WebViewListener {

            @Override
            public void onPageStarted(WebView webView, ResourceRequest req, Bitmap favicon) {
                // Each page load toggles the busy flag, true when it starts and false when it
                // finishes.
                state.setValue(new ObtainCredentialsViewState.Registering(true));
            }

            @Override
            public void onPageFinished(WebView webView, ResourceRequest url) {
                state.setValue(new ObtainCredentialsViewState.Registering(false));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, ResourceRequest request){
                Uri uri = Uri.parse(request.getUrl());

                logger.log(ComponentName, new LogMessageBuilder("WebviewConnection")
                        .put("url", uri.toString())
                        .build());

                if (uri.getScheme().equals(QRREADER_SCHEME)){

                    // A readqr link is always swallowed, but it is acted on only while the state
                    // is Registering. This drops a second scan request that arrives while a
                    // permission or scan request is still pending.
                    if (!(state.getValue() instanceof ObtainCredentialsViewState.Registering)){
                        return true;
                    }

                    String returnURL = uri.getQueryParameter("returnurl");
                    String scheme    = uri.getQueryParameter("scheme");

                    // A missing returnurl or one that is not http/https is dropped without a state
                    // change.
                    if (!isWebUrl(returnURL)) {
                        return true;
                    }

                    ObtainCredentialsViewState.QrRequest qrRequest = new ObtainCredentialsViewState.QrRequest(scheme, returnURL);

                    // Without camera permission, the QR request is wrapped so that it can be
                    // emitted again once access is granted.
                    if (!cameraPermissions.hasPermissions()) {
                        state.setValue(new ObtainCredentialsViewState.CameraPermissionsRequest(qrRequest));
                    } else {
                        state.setValue(qrRequest);
                    }

                    return true;

                } else {

                    // For other schemes, only links whose openInBrowser value is exactly "true" go
                    // to the UI to open outside the WebView. Returning false lets the WebView load
                    // every other link itself.
                    String openInBrowser = uri.getQueryParameter("openInBrowser");

                    if(openInBrowser != null && openInBrowser.equals("true")) {

                        if (!(state.getValue() instanceof ObtainCredentialsViewState.Registering)){
                            return true;
                        }

                        state.setValue(new ObtainCredentialsViewState.OpenUrlRequest(uri));
                        return true;
                    }

                    return false;
                }
            }

            /**
             * When the web part finishes, the page is blanked and busy is shown until the creation
             * listener reports a result.
             */
            @Override
            public void onWebViewFinished(WebView webView, String url) {
                logger.log(ComponentName, "WebviewFinished");
                webView.loadUrl("about:blank");
                state.setValue(new ObtainCredentialsViewState.Registering(true));
            }
        }

        IdentityCreationListener creationListener = IdentityCreationListener.build(
            new WebViewListenerImpl(),
            ActionListener.build(identity -> {
                state.setValue(new ObtainCredentialsViewState.IdentityRegistered(identity));
                currentRegistration = null;
            },
            e -> {
                ObtainCredentialsViewState errorState;

                // A user cancelling inside the web view is reported as a cancel rather than an
                // error. Any other exception becomes RegistrationError.
                if(e instanceof WebViewCanceledByUserException) {
                    errorState = new ObtainCredentialsViewState.RegistrationCanceled(ObtainCredentialsViewState.RegistrationCanceled.Location.OnWebInteraction);
                } else {
                    errorState = new ObtainCredentialsViewState.RegistrationError(e);
                }

                state.setValue(errorState);
                currentRegistration = null;
            })
        );

        // The returned action is kept so that cancelRegistration can stop it.
        currentRegistration = identityManager
                .identities()
                .create(webView, creationListener);

        state.setValue(new ObtainCredentialsViewState.Registering(true));
    }

    /**
     * Sets Registering again, which lets later readqr and openInBrowser links be accepted.
     */
    public void openUrlRequestDispatched() {
        state.setValue(new ObtainCredentialsViewState.Registering(false));
    }

    /**
     * Returns true only for http or https, in any letter case, so "HTTPS" passes while readqr
     * links and null are rejected.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String urlScheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(urlScheme) || "http".equalsIgnoreCase(urlScheme);
    }

    public void definePinCanceled() {
        state.setValue(new ObtainCredentialsViewState.RegistrationCanceled(ObtainCredentialsViewState.RegistrationCanceled.Location.OnPinDefinition));
    }

    /**
     * Called once the UI has handled the final state. It destroys the saved WebView and returns to
     * Idle.
     */
    public void registrationFinishedProcessed() {
        webView.destroy();
        state.setValue(new ObtainCredentialsViewState.Idle());
    }

    public void cameraPermissionsRequestDispatched() {
        // Valid only while the state is CameraPermissionsRequest; the wrapped QR request is
        // carried forward unchanged.
        ObtainCredentialsViewState.QrRequest qrRequest = ((ObtainCredentialsViewState.CameraPermissionsRequest) state.getValue().typed()).getQrRequest();
        state.setValue(new ObtainCredentialsViewState.CameraPermissionsRequestDispatched(qrRequest));
    }

    public void cameraAccessAllowed() {
        // Valid only after the permission request was dispatched; the saved QrRequest is emitted
        // again so the scan proceeds as if permission had existed.
        ObtainCredentialsViewState.CameraPermissionsRequestDispatched permissionsRequestState = (ObtainCredentialsViewState.CameraPermissionsRequestDispatched) state.getValue().typed();
        state.setValue(permissionsRequestState.getQrRequest());
    }

    public void qrRequestDispatched() {
        // Valid only while the state is QrRequest. Only the return URL is kept, because the scheme
        // is not used after this point.
        ObtainCredentialsViewState.QrRequest qrRequest = (ObtainCredentialsViewState.QrRequest) state.getValue().typed();
        state.setValue(new ObtainCredentialsViewState.QrRequestDispatched(qrRequest.getReturnUrl()));
    }

    public void qrRequestProcessed(String qrData) {
        ObtainCredentialsViewState.QrRequestDispatched requestDispatched = (ObtainCredentialsViewState.QrRequestDispatched) state.getValue().typed();
        // For example, a return URL with query a=1 and qrData b=2 ends in ?a=1&b=2, and a return
        // URL with no query ends in ?b=2.
        String returnUrl = requestDispatched.getReturnUrl();
        // qrData is the scanned query string, appended as it is after the return URL's own query.
        webView.loadUrl(returnUrl + (Uri.parse(returnUrl).getQuery() == null ? "?" : "&") + qrData);
        state.setValue(new ObtainCredentialsViewState.Registering(true));
    }
}
