/*
 * Hosts the registration web view and turns each state from the shared ObtainCredentialsViewModel
 * into UI actions. onCreateView fetches the view model, closes the activity if it has no web view,
 * and starts observing state. onResume and onPause attach and detach that same web view. render
 * dispatches each state: several states launch another activity or prompt (QR reader, camera
 * permission, browser, PIN definition, credentials screen). Their answers come back through
 * onActivityResult, onRequestPermissionsResult or the PIN subscription as view model calls.
 * registrationFinished marks an exit so the next onPause can report it.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.basedependencies.WebViewMutableContext;
import com.brivelia.mobileidlib.credentials.CredentialsActivity;
import com.brivelia.mobileidlib.credentials.CredentialsViewModel;
import com.brivelia.mobileidlib.definepin.DefinePinActivityStarter;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.qrreader.QRReaderActivity;
import com.brivelia.mobileidlib.viewmodel.ViewState;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ObtainCredentialsFragment extends BaseFragment<ObtainCredentialsViewModel> {

    /**
     * Component tag passed to the logger for this fragment's events.
     */
    private static String ComponentName = "ObtainCredentialsFragment";

    /**
     * Tag given to the modal dialog shown when camera access is refused.
     */
    public static final String QR_ERROR_DIALOG_TAG = "qr_error_dialog_tag";
    /**
     * Request code for the QR reader launch; onActivityResult acts only on this code.
     */
    private static final int QR_REQUEST = 3;

    /**
     * Constructor injection lets Dagger create the fragment; its fields are filled afterwards by
     * the generated injector.
     */
    @Inject
    public ObtainCredentialsFragment() {
    }

    @Inject
    DefinePinActivityStarter definePinActivityStarter;

    private LinearLayout webViewContainer;
    /**
     * Set by openCredentialsView and finishBecauseError, and cleared on each onResume. When it is
     * set, onPause tells the view model that registration ended.
     */
    private boolean registrationFinished;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
                
        // Get the shared ViewModel through 'support'.
        viewModel = support.getViewModel(ObtainCredentialsViewModel.class);

        // Without a web view there is nothing to show, so the host is finished and no view is
        // inflated or observed.
        if (viewModel.getWebView() == null) {
            getActivity().finish();
            return null;
        }

        viewModel.getState().observe(getViewLifecycleOwner(), this::render);

        View root = inflater.inflate(R.layout.obtain_credentials_frag,container,false);

        // The up arrow is handled by ObtainCredentialsActivity.onOptionsItemSelected, which
        // cancels the registration.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Points the shared WebViewMutableContext singleton at the current activity each time the
        // view is created.
        WebViewMutableContext.getInstance().setBaseContext(getActivity());

        webViewContainer = root.findViewById(R.id.view_webView);

        return root;
    }

    @Override
    public void onResume() {
        // The web view comes from the view model and is added again on every resume because
        // onPause removes it. A View that still has a parent throws IllegalStateException from
        // addView.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webViewContainer.addView(viewModel.getWebView(), params);
        // A new foreground session starts out not finished.
        registrationFinished = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Detaching here frees the web view so the next onResume, possibly in a new container, can
        // add it again.
        webViewContainer.removeAllViews();
        if (registrationFinished) {
            viewModel.registrationFinishedProcessed();
        }
        super.onPause();
    }

    private static final int REQUEST_CAMERA = 2;

    /**
     * Only REQUEST_CAMERA is handled. An empty grantResults, as when the prompt is interrupted,
     * counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    logger.log(ComponentName, "CameraAllowed");
                    viewModel.cameraAccessAllowed();
                } else {
                    logger.log(ComponentName, "CameraError");
                    cameraPermissionsError();
                }
            }
        }
    }

    /**
     * The outcome depends on data alone: non-null data passes its qrValue extra, which may itself
     * be null, to the view model, and null data ends the screen as an error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case (QR_REQUEST): {
                
                if (data != null) {
                    logger.log(ComponentName, "QrRequestProcessed");
                    viewModel.qrRequestProcessed(data.getStringExtra("qrValue"));
                    
                } else {
                    finishBecauseError();
                }
            }
        }
    }

    @Override
    protected void render(ViewState state) {
        // Each render first clears the spinner and any modal. For example, Registering with
        // isBusy() false leaves no indicator on screen.
        support.getLoadingIndicator().dismiss();
        support.modalDialogDismiss();

        if (state instanceof ObtainCredentialsViewState.Idle) {
            // Nothing to do
        } else if (state instanceof ObtainCredentialsViewState.DefinePinRequest) {
            pinRequest(((ObtainCredentialsViewState.DefinePinRequest) state.typed()));

        } else if (state instanceof ObtainCredentialsViewState.IdentityRegistered) {
            openCredentialsView();

        } else if (state instanceof ObtainCredentialsViewState.Registering){
            if (((ObtainCredentialsViewState.Registering) state).isBusy()) {
                support.getLoadingIndicator().show();
            }

        } else if (state instanceof ObtainCredentialsViewState.RegistrationCanceled){
            canceled(((ObtainCredentialsViewState.RegistrationCanceled) state.typed()));

        } else if (state instanceof ViewState.WithError) {
            support.getErrorHandler()
                    .handle(
                            ((ViewState.WithError) state).getError(),
                            this::finishBecauseError);

        } else if (state instanceof ObtainCredentialsViewState.QrRequest) {
            // Launches the reader and then acknowledges the request to the view model in the same
            // pass. The camera and URL branches follow the same pattern.
            qrRequest(((ObtainCredentialsViewState.QrRequest) state.typed()));
            viewModel.qrRequestDispatched();
        } else if (state instanceof ObtainCredentialsViewState.CameraPermissionsRequest) {
            // The user's answer arrives in onRequestPermissionsResult under REQUEST_CAMERA.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            viewModel.cameraPermissionsRequestDispatched();
        } else if (state instanceof ObtainCredentialsViewState.OpenUrlRequest) {
            Intent completeBrowserIntent = new Intent(Intent.ACTION_VIEW, ((ObtainCredentialsViewState.OpenUrlRequest) state).getUri());
            startActivity(completeBrowserIntent);
            viewModel.openUrlRequestDispatched();
        }
    }

    /**
     * Passes the scheme from the state to the reader as KEY_QR_SCHEME and launches it under
     * QR_REQUEST, so the result is matched in onActivityResult.
     */
    private void qrRequest(ObtainCredentialsViewState.QrRequest qrRequest) {
        logger.log(ComponentName, "QrRequest");
        
        Intent qrIntent = new Intent(getActivity(), QRReaderActivity.class);
        qrIntent.putExtra("KEY_QR_SCHEME", qrRequest.getScheme());
        support.openActivityForResult(qrIntent, QR_REQUEST);

    }

    /**
     * The refusal dialog opens only after a 300 ms timer on the main thread. finishBecauseError is
     * given to showModal as the follow-up action.
     */
    private void cameraPermissionsError() {
        support.showModal(
                Completable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .andThen(
                                support.getModalDialog().show(
                                        getResources().getString(R.string.qrScannerNoAccessCameraTitle),
                                        getResources().getString(R.string.qrScannerNoAccessCamera),
                                        QR_ERROR_DIALOG_TAG)),
                this::finishBecauseError);
    }

    /**
     * The flag is set first so the onPause that follows reports the finished registration. The
     * CredentialsViewModel is reset before the new screen opens.
     */
    private void openCredentialsView() {
        registrationFinished = true;

        Toast.makeText(
                getActivity(),
                getString(R.string.doneText),
                Toast.LENGTH_SHORT
        ).show();

        support.getViewModel(CredentialsViewModel.class).reset();

        Intent intent = new Intent(getActivity(), CredentialsActivity.class);
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so CredentialsActivity is not stacked over the registration screens.
        ActivityCompat.finishAffinity(getActivity());
        getActivity().startActivity(intent);
    }

    /**
     * PIN-definition and external cancellations end at once. A cancel during web interaction first
     * shows a cancelled dialog, with no tag, and then hands finishBecauseError to showModal.
     */
    private void canceled(ObtainCredentialsViewState.RegistrationCanceled state) {
        switch (state.getLocation()) {
            case OnPinDefinition:
            case OnExternalRequest:
                finishBecauseError();
                break;
            case OnWebInteraction:
                support.showModal(
                        support.getModalDialog()
                                .show(
                                        getString(R.string.ProvisioningCancelledException_title),
                                        getString(R.string.ProvisioningCancelledException_message),
                                        null),
                        this::finishBecauseError);
        }

    }

    /**
     * The view model is copied to a local so both callbacks use the instance present when the
     * subscription was made. A success calls definePinProcessed with the emitted value; any error
     * calls definePinCanceled.
     */
    private void pinRequest(ObtainCredentialsViewState.DefinePinRequest requested) {
        ObtainCredentialsViewModel viewModel = this.viewModel;
        definePinActivityStarter.start(
                support,
                getActivity(),
                requested.getPinManager())
                .subscribe(
                        viewModel::definePinProcessed,
                        error -> viewModel.definePinCanceled()
                );
    }

    /**
     * Logs the exit with errorOrCancel=true and sets the flag so the coming onPause calls
     * registrationFinishedProcessed, then finishes the host.
     */
    private void finishBecauseError() {
        logger.log(ComponentName, new LogMessageBuilder("WebviewFinished").put("errorOrCancel", "true").build());
        registrationFinished = true;
        getActivity().finish();
    }
}
