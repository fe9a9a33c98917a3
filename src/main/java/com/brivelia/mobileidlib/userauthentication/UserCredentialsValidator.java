package com.brivelia.mobileidlib.userauthentication;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.password.Password;
import com.brivelia.mobileidlib.biometric.BiometricAuthentication;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.util.Holder;
import com.brivelia.mobileidlib.verificationpin.VerificationPinActivity;
import com.brivelia.mobileidlib.verificationpin.VerificationPinParameters;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Asks the user to prove who they are before the credential is used: with biometrics when the
 * user chose them, otherwise, or when the user falls back from them, with the PIN.
 */
public class UserCredentialsValidator {
    private static String ComponentName = "UserCredentialsValidator";

    private IdentityManager identityManager;
    private Holder<VerificationPinParameters> verificationPinParameters;
    private BiometricAuthentication biometricAuthentication;
    private Logger logger;

    @Inject
    public UserCredentialsValidator(IdentityManager identityManager,
                                    Holder<VerificationPinParameters> verificationPinParameters,
                                    BiometricAuthentication biometricAuthentication, Logger logger) {
        this.identityManager = identityManager;
        this.verificationPinParameters = verificationPinParameters;
        this.biometricAuthentication = biometricAuthentication;
        this.logger = logger;
    }

    /**
     * Completes once the user is validated. Fails with CredentialsValidationCanceledException when
     * the user cancels, and with InvalidPinException after too many wrong PINs. Nothing is asked
     * until subscription, which must happen on the main thread.
     */
    public Completable validate(FragmentActivity activity) {
        return Single.fromCallable(() -> identityManager.passwords().get(""))
                .flatMapCompletable(password -> {
                    if (!biometricAuthentication.isEnabled()) {
                        logger.log(ComponentName, "AuthenticateWithPin");
                        return verifyPin(activity, password);
                    }
                    logger.log(ComponentName, "AuthenticateWithBiometric");
                    return biometricAuthentication.authenticate(activity).flatMapCompletable(result -> {
                        switch (result) {
                            case Validated:
                                return Completable.complete();
                            case Cancelled:
                                return Completable.error(new CredentialsValidationCanceledException());
                            default:
                                logger.log(ComponentName, "AlternativeAuthenticationPin");
                                return verifyPin(activity, password);
                        }
                    });
                });
    }

    /**
     * VerificationPinActivity reads the parameters and signals the outcome through the emitter.
     */
    private Completable verifyPin(FragmentActivity activity, Password password) {
        return Completable.create(emitter -> {
            verificationPinParameters.set(new VerificationPinParameters(emitter, password));
            activity.startActivity(new Intent(activity, VerificationPinActivity.class));
        });
    }
}
