/*
 * Shows the splash layout and reacts to SplashScreenViewModel states. Initialization runs while
 * the fragment is resumed: it starts in onResume and is disposed in onPause. Success moves to the
 * credentials or welcome screen. Root or tamper detection shows a dialog whose callback closes the
 * whole task. Other errors go through the shared error handler, which either calls back into the
 * view model or finishes the task.
 */
package com.brivelia.mobileidlib.splash;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.credentials.CredentialsActivity;
import com.brivelia.mobileidlib.credentials.CredentialsViewModel;
import com.brivelia.mobileidlib.viewmodel.ViewState;
import com.brivelia.mobileidlib.welcome.WelcomeActivity;

import javax.inject.Inject;

@ActivityScoped
public class SplashScreenFragment extends BaseFragment<SplashScreenViewModel> {

    /**
     * Tags that tell the two security dialogs apart when they are shown through the modal dialog
     * helper.
     */
    private static final String TAMPER_DETECTION_DIALOG = "tamper_detection_dialog";
    private static final String ROOT_DEVICE_DIALOG = "root_device_dialog";

    @Inject
    public SplashScreenFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's view is the lifecycle owner, so render only receives states while the
        // view is at least started.
        viewModel = support.getViewModel(SplashScreenViewModel.class);
        viewModel.getState().observe(getViewLifecycleOwner(), this::render);
        View view = inflater.inflate(R.layout.splash_frag, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls start again on every resume, so initialization reruns after the app returns from
        // the background.
        viewModel.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the running subscription, so no state arrives from the background thread while
        // the fragment is paused.
        viewModel.cancel();
    }

    @Override
    protected void render(ViewState newState) {
        // Any open dialog is dismissed first, so each new state starts from a clean screen. Idle
        // matches no branch below, so dismissing is all it does.
        support.modalDialogDismiss();
        if (newState instanceof SplashScreenViewState.CredentialsCreated) {
            // Reset the credentials view model before switching to the credentials screen.
            support.getViewModel(CredentialsViewModel.class).reset();
            support.changeActivity(CredentialsActivity.class);
            return;
        }
        if (newState instanceof SplashScreenViewState.CredentialsNotCreated) {
            support.changeActivity(WelcomeActivity.class);
            return;
        }
        // Posted when the minimum splash time ends before initialization does. The splash layout
        // stays as it is.
        if (newState instanceof SplashScreenViewState.InitializingApplication) {
            return;
        }
        if (newState instanceof SplashScreenViewState.RootDetectionError) {
            SplashScreenViewState.RootDetectionError state = newState.typed();
            Context context = getContext();
            // The error is logged before the dialog is shown. The dialog hands finishAffinity as
            // its callback, so this path leads only to closing the task.
            logger.log(state.getError());
            support.showModal(support.getModalDialog().show(
                    context.getString(R.string.rootedDeviceTitle),
                    context.getString(R.string.rootedDeviceMessage),
                    ROOT_DEVICE_DIALOG),
                    getActivity()::finishAffinity);

            return;
        }
        // Tamper errors are matched on the type nested in SecurityHelper, not on a
        // SplashScreenViewState member.
        if (newState instanceof SecurityHelper.TamperDetectionError) {
            SecurityHelper.TamperDetectionError state = newState.typed();
            logger.log(state.getError());
            Context context = getContext();
            support.showModal(support.getModalDialog().show(
                    context.getString(R.string.tamperDetectionTitle),
                    context.getString(R.string.tamperDetectionMessage),
                    TAMPER_DETECTION_DIALOG),
                    getActivity()::finishAffinity);
            return;
        }
        if (newState instanceof SplashScreenViewState.InitializationUnRecoverableError) {
            SplashScreenViewState.InitializationUnRecoverableError state = newState.typed();
            // The callback switches the state to CredentialsNotCreated, so after the error is
            // handled the user lands on the welcome screen.
            support.getErrorHandler().handle(state.getError(), viewModel::initializationUnRecoverableErrorProcessed);
            return;
        }
        if (newState instanceof SplashScreenViewState.InitializationRecoverableError) {
            SplashScreenViewState.InitializationRecoverableError state = newState.typed();
            // Unlike the unrecoverable case, this error ends in finishAffinity and not in
            // navigation.
            support.getErrorHandler().handle(state.getError(), getActivity()::finishAffinity);
            return;
        }
        if (newState instanceof SplashScreenViewState.GeneralError) {
                // The callback resets the state to Idle, which only clears dialogs, so the splash
                // stays until the next start.
                support.getErrorHandler().handle(((ViewState.WithError)newState).getError(),
                        viewModel::errorProcessed);
        }
    }
}
