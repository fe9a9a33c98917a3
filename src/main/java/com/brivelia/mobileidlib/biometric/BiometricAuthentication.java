/*
 * Wraps the AndroidX biometric API in two parts. Capability checks combine the API level with
 * BiometricManager's status, and isEnabled also requires the user preference flag. authenticate
 * wraps a BiometricPrompt in an RxJava Single that emits one of three Result values. Nothing is
 * shown until the Single is subscribed, and the prompt from the latest subscription is kept in a
 * field so cancelAuthentication can dismiss it.
 */
package com.brivelia.mobileidlib.biometric;

import android.content.Context;
import android.os.Build;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricPrompt.PromptInfo;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.store.UserPreferences;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BiometricAuthentication {

    private static String ComponentName = "BiometricAuthentication";

    private UserPreferences preferences;
    private Context context;
    private Logger logger;

    /**
     * Set on each subscription of authenticate and overwritten by the next one.
     * cancelAuthentication therefore acts only on the latest prompt, and does nothing before the
     * first subscription.
     */
    private BiometricPrompt biometricPrompt;

    @Inject
    public BiometricAuthentication(Context context, UserPreferences preferences, Logger logger) {
        this.context = context;
        this.preferences = preferences;
        this.logger = logger;
    }

    /**
     * The capability checks below report no biometric support at all on devices below Android 6.0
     * (API 23).
     */
    private boolean isUnderApi23() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public boolean isHardwareAvailable() {
        if (isUnderApi23()) {
            return false;
        }
        // Only the no-hardware and hardware-unavailable statuses count as missing hardware. For
        // example, a device with a sensor but no enrolled biometric still returns true here.
        int canAuthenticate = canAuthenticate();
        return !(canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE || canAuthenticate == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE);
    }

    public boolean isEnrolled() {
        if (isUnderApi23()) {
            return false;
        }
        // Any status other than success, including no enrolment, gives false.
        return canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public boolean isEnabled() {
        return isEnrolled() && preferences.useBiometricAuthentication();
    }

    private int canAuthenticate() {
        return BiometricManager.from(context).canAuthenticate();
    }

    public Single<BiometricAuthentication.Result> authenticate(final FragmentActivity activity){

        return Single.create(new SingleOnSubscribe<Result>() {

            @Override
            public void subscribe(SingleEmitter<Result> observer) throws Exception {

                // The callbacks run on the activity's main executor, so the emitter is signalled
                // from the UI thread.
                Executor executor = ContextCompat.getMainExecutor(activity);

                BiometricPrompt.AuthenticationCallback biometricCallback = new BiometricPrompt.AuthenticationCallback() {

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);

                        // The negative (fallback) button gets its own log line, but the switch
                        // below still maps it to Fallback like any other non-cancel error.
                        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                            logger.log(ComponentName, "BiometricAuthFallback :" + errString);
                        } else {
                            logger.log(ComponentName, "BiometricAuthNotSucceed :" + errString);
                        }
                        // System or user cancellation maps to Cancelled. Every other error code,
                        // including the negative button, maps to Fallback.
                        switch (errorCode) {
                            case BiometricPrompt.ERROR_CANCELED:
                            case BiometricPrompt.ERROR_USER_CANCELED: {
                                observer.onSuccess(Result.Cancelled);
                            }
                            break;
                            default: {
                                observer.onSuccess(Result.Fallback);
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);

                        // onAuthenticationFailed is not overridden, so a rejected biometric
                        // attempt does not complete the Single; only success or a terminal error
                        // does.
                        observer.onSuccess(Result.Validated);
                        logger.log(ComponentName, "BiometricAuthSuccess");
                    }

                };

                biometricPrompt = new BiometricPrompt(activity, executor, biometricCallback);
                // Shows the prompt. The Single emits only when one of the callbacks above fires.
                biometricPrompt.authenticate(createPromptInfo());
            }
        });
    }

    public void cancelAuthentication() {
        if (biometricPrompt != null) {
            biometricPrompt.cancelAuthentication();
        }
    }

    /**
     * With confirmation required, the user must confirm explicitly after a passive biometric
     * match. A tap on the negative button label arrives as ERROR_NEGATIVE_BUTTON.
     */
    private PromptInfo createPromptInfo() {
        return new PromptInfo.Builder()
                .setTitle(context.getString(R.string.biometricDialogTitle))
                .setDescription(context.getString(R.string.biometricDialogMessage))
                .setConfirmationRequired(true)
                .setNegativeButtonText(context.getString(R.string.biometricDialogFallbackButton))
                .build();
    }

    /**
     * The outcome emitted by authenticate: Validated on success, Cancelled on cancellation,
     * Fallback for any other error.
     */
    public enum Result {
        Validated,
        Fallback,
        Cancelled
    }

}
