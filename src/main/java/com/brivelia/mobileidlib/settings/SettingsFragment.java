/*
 * Settings screen built from a preference XML resource. onCreatePreferences loads the XML, and
 * then each configure method finds a preference by key and attaches its behaviour. Clicks on
 * change PIN and delete go to SettingsViewModel, and the states it emits come back through render,
 * which drives dialogs, the PIN-definition flow and navigation to the welcome screen. The info and
 * acknowledgements entries are disabled while their activity is open and are re-enabled in
 * onActivityResult by request code, which blocks double launches.
 */
package com.brivelia.mobileidlib.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.brivelia.mobileidlib.BasePreferenceFragment;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.about.AboutActivity;
import com.brivelia.mobileidlib.acknowledgements.AcknowledgementsActivity;
import com.brivelia.mobileidlib.biometric.BiometricAuthentication;
import com.brivelia.mobileidlib.definepin.DefinePinActivityStarter;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.store.UserPreferences;
import com.brivelia.mobileidlib.userauthentication.UserCredentialsValidator;
import com.brivelia.mobileidlib.util.Holder;
import com.brivelia.mobileidlib.verificationpin.VerificationPinParameters;
import com.brivelia.mobileidlib.viewmodel.ViewState;
import com.brivelia.mobileidlib.welcome.WelcomeActivity;

import io.reactivex.Maybe;

import javax.inject.Inject;

public class SettingsFragment extends BasePreferenceFragment<SettingsViewModel> {

    /**
     * Request codes that onActivityResult matches to re-enable the preference that launched each
     * screen.
     */
    private static final int ABOUT_ACTIVITY = 3435;
    private static final int ACKNOWLEDGE_ACTIVITY = 3436;
    private static String ComponentName = "SettingsFragment";
    @Inject
    BiometricAuthentication biometricAuthentication;
    @Inject
    Holder<VerificationPinParameters> verificationPinParameters;
    @Inject
    UserCredentialsValidator credentialsValidator;
    @Inject
    DefinePinActivityStarter definePinActivityStarter;
    @Inject
    UserPreferences userPreferences;
    @Inject
    public SettingsFragment() {
    }

    private Preference infoPreference;
    private Preference ackPreference;
    private Preference deletePreference;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        setupActionBar();
        // Must run before the configure methods, since each one looks up a preference defined in
        // this resource.
        addPreferencesFromResource(R.xml.pref_general);
        configureBiometricPreference();
        configureInfoPreference();
        configureChangePinPreference();
        configureDeletePreference();
        configureAckPreference();
        configureVersionPreference();
        configureHelpPreference();
        configurePrivacyPolicyPreference();

        // viewModel is assigned after the click listeners are installed. The listeners only read
        // it when clicked, so it is set by then.
        viewModel = support.getViewModel(SettingsViewModel.class);
        viewModel.getState().observe(this, this::render);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ABOUT_ACTIVITY) {
            infoPreference.setEnabled(true);
        }
        if (requestCode == ACKNOWLEDGE_ACTIVITY) {
            ackPreference.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button reopens the settings screen.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void render(ViewState state) {

        // Dismissed on every state, so the indicator stays visible only while DeletingIdentity is
        // the current state.
        support.getLoadingIndicator().dismiss();

        if (state instanceof SettingsViewState.DeleteIdentityError) {

            // The delete entry was disabled when the user confirmed, so a failure makes it
            // clickable again.
            deletePreference.setEnabled(true);
            support.getErrorHandler().handle(((SettingsViewState.DeleteIdentityError) state).getError(), viewModel::errorProcessed);
        } else if (state instanceof SettingsViewState.DefiningPin) {
            requestCredentials((SettingsViewState.DefiningPin) state.typed());
        } else if (state instanceof SettingsViewState.DeletingIdentity) {
            support.getLoadingIndicator().show();
        } else if (state instanceof SettingsViewState.IdentityDeleted) {
            Toast.makeText(getContext(), getString(R.string.credentialDeletedDialog), Toast.LENGTH_SHORT).show();
            support.openActivity(WelcomeActivity.class);
            // finishAffinity closes every activity of this task, so back cannot return to settings
            // once the identity is gone. The view model is told afterwards so the state is handled
            // only once.
            getActivity().finishAffinity();
            viewModel.identityDeletedProcessed();
        } else if (state instanceof SettingsViewState.IdentityDeletedBecauseInvalidPin) {
            identityDeletedBecauseInvalidPin();
        } else if (state instanceof SettingsViewState.DeletingIdentityBecauseInvalidPin) {

        }
    }


    /**
     * Runs one step of the PIN change, chosen by the status that the view model reports. Each
     * branch reports its outcome back so the view model can move to the next status.
     */
    private void requestCredentials(SettingsViewState.DefiningPin state) {

        switch (state.getStatus()) {
            case CredentialsRequest:
                credentialsValidator.validate(getActivity()).subscribe(viewModel::credentialsRequestProcessed, viewModel::credentialsRequestError);
                break;
            case NewPinRequest:
                definePinActivityStarter.start(support, getActivity(), state.getPinManager())
                        .subscribe(viewModel::definePinProcessed, e -> viewModel.definePinCanceled());
                break;
            case Terminated:
                Toast.makeText(getContext(), getString(R.string.pinChangedDialog), Toast.LENGTH_SHORT).show();
                viewModel.definePinTerminationProcessed();
                break;
        }
    }


    private void identityDeletedBecauseInvalidPin() {

        String title = getString(R.string.attemptsExceededDialogTitle);
        String message = getString(R.string.attemptsExceededDialogMessage);

        // After the modal closes, it takes the same exit as a normal deletion (welcome screen,
        // finished task, processed callback) but shows no toast.
        support.showModal(support.getModalDialog().show(title, message, null), () -> {
            support.openActivity(WelcomeActivity.class);
            getActivity().finishAffinity();
            viewModel.identityDeletedProcessed();

        });

    }

    private void setupActionBar() {

        // The cast requires the host to be an AppCompatActivity. A missing action bar is
        // tolerated.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void configureBiometricPreference() {

        // Three outcomes: with no hardware the entry is removed, with hardware but nothing
        // enrolled it stays visible but disabled with an explanatory summary, and otherwise it is
        // enabled. useBiometric logs the enabled flag as it was before this method changes it.
        Preference biometricPreference = findPreference(getString(R.string.use_fingerprint_pref_key));

        LogMessageBuilder log = new LogMessageBuilder("BiometricOnSettingsLoad")
                .put("isHardwareAvailable", String.valueOf(biometricAuthentication.isHardwareAvailable()));

        if (!biometricAuthentication.isHardwareAvailable()) {
            getPreferenceScreen().removePreference(biometricPreference);
        } else if (!biometricAuthentication.isEnrolled()) {
            log.put("isEnrolled", String.valueOf(biometricAuthentication.isEnrolled()))
                    .put("useBiometric", String.valueOf(biometricPreference.isEnabled()));

            biometricPreference.setEnabled(false);
            biometricPreference.setSummary(getString(R.string.biometricPreferenceSwitchNotEnrolledSummary));
        } else {
            log.put("isEnrolled", String.valueOf(biometricAuthentication.isEnrolled()))
                    .put("useBiometric", String.valueOf(biometricPreference.isEnabled()));

            biometricPreference.setEnabled(true);
        }

        logger.log(ComponentName, log.build());
    }

    private void configureInfoPreference() {
        infoPreference = findPreference(getString(R.string.info_pref_key));
        infoPreference.setOnPreferenceClickListener(preference -> {
            logger.log(ComponentName, "InfoPressed");
            infoPreference.setEnabled(false);
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivityForResult(intent, ABOUT_ACTIVITY);
            return true;
        });
    }

    private void configureAckPreference() {
        ackPreference = findPreference(getString(R.string.ack_pref_key));
        ackPreference.setOnPreferenceClickListener(preference -> {
            logger.log(ComponentName, "AcknowledgementsPressed");
            ackPreference.setEnabled(false);
            Intent intent = new Intent(getActivity(), AcknowledgementsActivity.class);
            startActivityForResult(intent, ACKNOWLEDGE_ACTIVITY);
            return true;
        });
    }

    private void configureChangePinPreference() {
        Preference changePinPreference = findPreference(getString(R.string.change_pin_pref_key));
        // May be null, for example after configureBiometricPreference removed it from the screen.
        // The listener checks for that before logging it.
        Preference useBiometricPreference = findPreference(getString(R.string.use_fingerprint_pref_key));

        changePinPreference.setOnPreferenceClickListener(preference -> {
            LogMessageBuilder builder = new LogMessageBuilder("ChangePin");

            if (useBiometricPreference != null) {
                builder.put("useBiometric", String.valueOf(useBiometricPreference.isEnabled()));
            }

            logger.log(ComponentName, builder.build());
            viewModel.changePin();
            return true;
        });
    }

    private void configureDeletePreference() {

        deletePreference = findPreference(getString(R.string.delete_credential_pref_key));
        deletePreference.setOnPreferenceClickListener(preference -> {
            logger.log(ComponentName, "DeletePressed");
            deletePreference.setEnabled(false);
            // The preference is re-enabled only when the user rejects; on confirmation it stays
            // disabled while the deletion runs. viewModel.deleteIdentity runs only on confirmation.
            askDelete().subscribe(b -> viewModel.deleteIdentity(), e -> deletePreference.setEnabled(true), () -> deletePreference.setEnabled(true));
            return true;
        });
    }

    /**
     * Emits true on confirmation and completes empty on any other dismissal. Confirming calls
     * onSuccess before dismiss, so the later onComplete from the dismiss listener has no effect on
     * the already finished Maybe.
     */
    private Maybe<Boolean> askDelete() {

        return Maybe.create(emitter -> {

            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setPositiveButton(getString(R.string.deleteDialogConfirmButton), (di, which) -> {
                        logger.log(ComponentName, "DialogAccept");
                        emitter.onSuccess(true);
                        di.dismiss();
                    }).setNegativeButton(R.string.deleteDialogCancelButton, (di, which) -> {
                        logger.log(ComponentName, "DialogReject");
                        di.dismiss();
                    }).create();
            // Outside touches are ignored, but any other dismissal still ends in onComplete, which
            // re-enables the entry.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(getString(R.string.deleteConfirmationDialog));
            dialog.setOnDismissListener(dialog1 -> emitter.onComplete());
            dialog.show();
        });
    }


    /**
     * Shows this package's versionName as the summary. If the lookup fails, the error goes to the
     * shared handler with an empty callback, and the summary stays as the XML sets it.
     */
    private void configureVersionPreference() {
        Preference versionPreference = findPreference(getString(R.string.version_pref_key));
        try {
            Context context = getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionPreference.setSummary(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            support.getErrorHandler().handle(e, () -> {
            });
        }
    }

    private void configureHelpPreference() {

        Preference helpPreference = findPreference(getString(R.string.help_pref_key));

        String helpSite = getString(R.string.helpUrl);
        // An empty URL resource hides the entry, so the link can be turned off through resources
        // alone.
        if (helpSite.isEmpty()) {
            helpPreference.getParent().removePreference(helpPreference);
        } else {
            helpPreference.setOnPreferenceClickListener(preference -> {
                logger.log(ComponentName, "HelpPressed");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.helpUrl))));
                return true;
            });
        }
    }

    private void configurePrivacyPolicyPreference() {

        Preference privacyPolicyPreference = findPreference(getString(R.string.privacy_policy_pref_key));

        String privacyPolicySite = getString(R.string.privacyPolicyUrl);
        if (privacyPolicySite.isEmpty()) {
            // Removed through the about category it sits in, found by key, rather than through
            // getParent as in the help entry.
            PreferenceCategory aboutPreference = findPreference(getString(R.string.about_pref_key));
            aboutPreference.removePreference(privacyPolicyPreference);
        } else {
            privacyPolicyPreference.setOnPreferenceClickListener(preference -> {
                logger.log(ComponentName, "PrivacyPressed");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacyPolicyUrl))));
                return true;
            });
        }
    }
}
