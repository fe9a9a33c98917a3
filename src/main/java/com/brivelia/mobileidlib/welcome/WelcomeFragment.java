/*
 * Drives the welcome screen. On view creation it fetches the shared WelcomeViewModel and observes
 * its screen state and its synchronization error. The start button calls start(), and render turns
 * each state into UI or navigation. Idle re-enables the button. An error goes to the error
 * handler, which ends with errorProcessed. A registration request launches credential registration
 * and then resets to Idle. A biometrics request shows a dialog whose answer is fed back to
 * useBiometricsProcessed, closing the loop.
 */
package com.brivelia.mobileidlib.welcome;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.basedependencies.WebViewMutableContext;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsActivity;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsViewModel;
import com.brivelia.mobileidlib.viewmodel.ViewState;

import javax.inject.Inject;

public class WelcomeFragment extends BaseFragment<WelcomeViewModel> {

    /**
     * Tag passed to the modal dialog so the biometric setup dialog can be told apart from other
     * dialogs.
     */
    private static final String BIOMETRIC_CONFIG_DIALOG = "biometric_config_dialog";
    private static String ComponentName = "WelcomeFragment";
    private Button startButton;

    @Inject
    public WelcomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.welcome_frag, container, false);

        ((TextView)view.findViewById(R.id.welcomeViewTitle)).setText(getString(R.string.welcomeViewTitle));
        ((TextView)view.findViewById(R.id.textWelcome)).setText(getString(R.string.welcomeViewText));

        viewModel = support.getViewModel(WelcomeViewModel.class);
        // Observing with the view lifecycle owner ties each observer to this view. A recreated
        // view gets a fresh observer and immediately receives the latest state.
        viewModel.getState().observe(getViewLifecycleOwner(), viewState -> render(viewState));
        viewModel.getSynchronizationError().observe(getViewLifecycleOwner(), t -> onSynchronizationError(t));

        startButton = view.findViewById(R.id.start_button);
        // Each press goes to start(). Render disables the button for any non-Idle state, which
        // blocks repeat presses until the flow returns to Idle.
        startButton.setOnClickListener(clickedView -> onClickStartButton());

        return view;
    }

    @Override
    protected void render(ViewState viewState) {
        // Every state other than Idle disables the button first. Only the error, registration and
        // biometrics states then trigger an action; any other state just leaves the button
        // disabled.
        if (viewState instanceof WelcomeViewState.Idle) {
            startButton.setEnabled(true);
        } else {
            startButton.setEnabled(false);

            if (viewState instanceof ViewState.WithError) {
                // errorProcessed is passed as the completion callback, so the screen stays
                // disabled until the error handler finishes and the view model goes back to Idle.
                support.getErrorHandler().handle(((ViewState.WithError) viewState).getError(), viewModel::errorProcessed);
            } else if (viewState instanceof WelcomeViewState.RegisterIdentityRequest) {
                ObtainCredentialsViewModel obtainCredentialsViewModel = support.getViewModel(ObtainCredentialsViewModel.class);
                // The base context must point at the current activity before the WebView is built
                // from the mutable context, otherwise the WebView would be created on a stale or
                // missing context.
                WebViewMutableContext.getInstance().setBaseContext(getActivity());
                obtainCredentialsViewModel.registration(new WebView(WebViewMutableContext.getInstance().getMutableContext()));
                support.openActivity(ObtainCredentialsActivity.class);
                // LiveData replays its latest value to new observers. Without this reset,
                // returning to the screen would deliver RegisterIdentityRequest again and start a
                // second registration.
                viewModel.reset();
            } else if (viewState instanceof WelcomeViewState.UseBiometricsRequest) {
                askForBiometricAuthentication();
            }
        }
    }

    private void askForBiometricAuthentication() {
        Context context = getContext();
        logger.log(ComponentName, "BiometricSelection");
        // The dialog's answer is forwarded as a method reference to useBiometricsProcessed, which
        // stores the preference and moves on to registration.
        support.showModal(
                support.getModalDialog().show(
                        context.getString(R.string.biometricSetupDialogTitle),
                        context.getString(R.string.biometricSetupDialogMessage),
                        context.getString(R.string.biometricSetupDialogAllowButton),
                        context.getString(R.string.biometricSetupDialogCancelButton),
                        BIOMETRIC_CONFIG_DIALOG),
                viewModel::useBiometricsProcessed);
    }

    private void onClickStartButton() {
        logger.log(ComponentName, "ProvisioningStartPressed");
        viewModel.start();
    }

    private void onSynchronizationError(Throwable t) {
        // synchronizationErrorProcessed sets the value to null, and that null is delivered back to
        // this observer. Skipping it keeps the log from repeating and avoids an endless clear
        // loop.
        if (t != null) {
            logger.log(ComponentName, new LogMessageBuilder("Synchronization error").put("exception", t.getMessage()).build());
            viewModel.synchronizationErrorProcessed();
        }
    }

}
