/*
 * Reads the URL that opened this screen, logs it, and hands it with the caller's application id to
 * OpenURLViewModel. render then reacts to the view model's states: it shows a loading indicator,
 * or passes the verified URL to the credentials view model and opens CredentialsActivity, or sends
 * the user to the splash screen. A missing URL finishes the activity before any view model is
 * created.
 */
package com.brivelia.mobileidlib.openURL;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.credentials.CredentialsActivity;
import com.brivelia.mobileidlib.credentials.CredentialsViewModel;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.splash.SplashScreenActivity;
import com.brivelia.mobileidlib.viewmodel.ViewState;

import javax.inject.Inject;

@ActivityScoped
public class OpenURLFragment extends BaseFragment<OpenURLViewModel> {

    private static String ComponentName = "OpenURLFragment";

    @Inject
    public OpenURLFragment() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get operation url
        Uri operationUrl = getActivity().getIntent().getData();

        // Check data integrity
        LogMessageBuilder logMessageBuilder = new LogMessageBuilder("URLOperationReceived");
        // Without data the event is logged with no url key and the activity closes; returning here
        // leaves viewModel unset and openOperation uncalled.
        if(operationUrl == null) {
            logger.log(ComponentName, logMessageBuilder.build());
            getActivity().finish();
            return;
        }
        else {
            logger.log(ComponentName, logMessageBuilder.put("url", operationUrl.toString()).build());
        }

        // The observer is tied to this fragment's lifecycle, so states arrive only while it is
        // started and stop once it is destroyed.
        viewModel = support.getViewModel(OpenURLViewModel.class);
        // Observe data state
        viewModel.getState().observe(this, this::render);


        // Set operation
        viewModel.openOperation(operationUrl, getCallerApplicationId());

    }



    //base methods

    @Override
    protected void render(ViewState state) {
        // Both overlays are cleared on every state, so only InitializingApplication leaves the
        // loading indicator showing.
        this.support.getLoadingIndicator().dismiss();
        this.support.modalDialogDismiss();
        if (state instanceof OpenURLViewState.IdentityVerified) {
            openCredentialsActivity((OpenURLViewState.IdentityVerified) state.typed());
        }
        else if (state instanceof  OpenURLViewState.MissingIdentity) {
            goTo(SplashScreenActivity.class);
        }
        else if (state instanceof OpenURLViewState.InitializingApplication) {
            this.support.getLoadingIndicator().show();
        }
    }

    private void openCredentialsActivity(OpenURLViewState.IdentityVerified identityVerifiedState) {
        CredentialsViewModel credentialsViewModel =
                support.getViewModel(CredentialsViewModel.class);

        // Set operationURl in the credential viewModel
        credentialsViewModel.reset(identityVerifiedState.getOperationUrl());
        goTo(CredentialsActivity.class);
    }

    /**
     * Prefers the application id a browser puts in the launch intent extras; when the extras or
     * that key are absent it falls back to the referrer's authority, which may be null.
     */
    private String getCallerApplicationId() {
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras == null) {
            return getReferrer();
        }

        String applicationId = extras.getString("com.android.browser.application_id");
        if (applicationId != null) {
            return applicationId;
        } else {
            return getReferrer();
        }
    }

    private String getReferrer(){
        if (Build.VERSION.SDK_INT > 21) {
            Uri referrer = getActivity().getReferrer();

            if(referrer != null) {
                return referrer.getAuthority();
            }
        }
        return  null;
    }


    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity,
     * so back does not return here.
     */
    private void goTo(Class<? extends FragmentActivity> activityType) {
        this.support.openActivity(activityType);
        getActivity().finishAffinity();
    }
}
