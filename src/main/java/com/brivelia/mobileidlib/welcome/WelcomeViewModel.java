/*
 * Holds the welcome screen state and starts an identity synchronization as soon as it is
 * constructed. The fragment calls start(), which asks about biometrics only when biometrics are
 * enrolled, and otherwise goes straight on with false. Choosing either answer saves the
 * preference, stops the synchronization and requests registration. Synchronization failures are
 * published separately and cleared back to null once handled.
 */
package com.brivelia.mobileidlib.welcome;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.biometric.BiometricAuthentication;
import com.brivelia.mobileidlib.identitymanager.IdentitiesSynchronizer;
import com.brivelia.mobileidlib.store.UserPreferences;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Welcome ViewModel
 *
 * Updates the viewModels state
 */
public class WelcomeViewModel extends BaseViewModel {
    private final BiometricAuthentication biometricAuthentication;
    private UserPreferences userPreferences;
    /**
     * The synchronization starts in the constructor, so it runs as soon as the view model exists.
     * It is stopped once registration begins or the view model is cleared.
     */
    private final Disposable synchronizationAction;
    private MutableLiveData<Throwable> synchronizationError;

    @Inject
    WelcomeViewModel(IdentitiesSynchronizer identitiesSynchronizer, BiometricAuthentication biometricAuthentication,
                     UserPreferences userPreferences){
        this.biometricAuthentication = biometricAuthentication;
        this.userPreferences = userPreferences;

        state = new MutableLiveData<>();
        // Starting in Idle means the first render enables the start button.
        state.setValue(new WelcomeViewState.Idle());

        synchronizationError = new MutableLiveData<>();
        // Successful results are ignored; only failures reach the fragment, through
        // synchronizationError.
        synchronizationAction = identitiesSynchronizer.synchronize(false)
                .subscribe(
                        r -> { },
                        t -> synchronizationError.setValue(t)
                );
    }

    public LiveData<Throwable> getSynchronizationError() {
        return synchronizationError;
    }

    public void start() {
        // An enrolled device sets UseBiometricsRequest and waits for the dialog answer. Otherwise
        // the flow continues at once with use = false, for example on a device with no enrolled
        // fingerprint.
        if (biometricAuthentication.isEnrolled()) {
            state.setValue(new WelcomeViewState.UseBiometricsRequest());
        } else {
            useBiometricsProcessed(false);
        }
    }

    public void useBiometricsProcessed(Boolean use) {
        userPreferences.edit(editor ->
                editor.setUseBiometricAuthentication(use)
        );
        // Stops the synchronization once registration is about to begin. RxJava disposal is
        // idempotent, so the second dispose in onCleared does nothing more.
        synchronizationAction.dispose();
        state.setValue(new WelcomeViewState.RegisterIdentityRequest());
    }

    public void errorProcessed() {
        state.setValue(new WelcomeViewState.Idle());
    }

    public void synchronizationErrorProcessed() {
        // Null marks the error as handled. The fragment observer ignores null values.
        synchronizationError.setValue(null);
    }

    public void reset() {
        state.setValue(new WelcomeViewState.Idle());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        synchronizationAction.dispose();
    }
}
