/*
 * Drives the settings screen through one LiveData state covering two flows: changing the PIN and
 * deleting the identity. Public methods either start a flow or acknowledge the current state, and
 * each publishes the next SettingsViewState. A PIN change moves DefiningPin through
 * CredentialsRequest, NewPinRequest and Terminated, carrying the same identity manager and
 * password throughout. Failures become DefinePinError, except an InvalidPinException during the
 * credentials check, which deletes the identity instead.
 */
package com.brivelia.mobileidlib.settings;

import androidx.lifecycle.MutableLiveData;

import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.password.Password;
import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.identitymanager.IdentityDeleter;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.settings.SettingsViewState.DefinePinError;
import com.brivelia.mobileidlib.settings.SettingsViewState.DefiningPin;
import com.brivelia.mobileidlib.settings.SettingsViewState.DeleteIdentityError;
import com.brivelia.mobileidlib.settings.SettingsViewState.DeletingIdentity;
import com.brivelia.mobileidlib.settings.SettingsViewState.DeletingIdentityBecauseInvalidPin;
import com.brivelia.mobileidlib.settings.SettingsViewState.IdentityDeleted;
import com.brivelia.mobileidlib.settings.SettingsViewState.IdentityDeletedBecauseInvalidPin;
import com.brivelia.mobileidlib.settings.SettingsViewState.Idle;
import com.brivelia.mobileidlib.userauthentication.CredentialsValidationCanceledException;
import com.brivelia.mobileidlib.verificationpin.InvalidPinException;

import javax.inject.Inject;

public class SettingsViewModel extends BaseViewModel {
    private IdentityManager identityManager;
    private IdentityDeleter identityDeleter;
    private Logger logger;

    @Inject
    public SettingsViewModel(IdentityManager identityManager, IdentityDeleter identityDeleter, Logger logger) {
        this.identityManager = identityManager;
        this.identityDeleter = identityDeleter;
        this.logger = logger;

        // The state field comes from BaseViewModel; it is created here and seeded with Idle before
        // any other method can run.
        this.state = new MutableLiveData<>();
        this.state.setValue(new Idle());
    }

    @SuppressWarnings("unused")
    public void changePin() {
        // Any exception from looking up the password or building the state is published as
        // DefinePinError instead of DefiningPin.
        try {
            Password pinManager = identityManager.passwords().get("");
            state.setValue(
                    new DefiningPin(identityManager, pinManager, DefiningPin.Status.CredentialsRequest));
        } catch (Exception e) {
            state.setValue(new DefinePinError(e));
        }
    }

    @SuppressWarnings("unused")
    public void credentialsRequestProcessed() {
        // Assumes the current state is DefiningPin. The identity manager and pin manager carry
        // over unchanged, and only the status advances from CredentialsRequest to NewPinRequest.
        DefiningPin definingPin = state.getValue().typed();
        state.setValue(new DefiningPin(
                definingPin.getIdentityManager(),
                definingPin.getPinManager(),
                DefiningPin.Status.NewPinRequest));
    }

    @SuppressWarnings("unused")
    public void credentialsRequestError(Throwable error) {
        // Cancellation returns quietly to Idle, and an InvalidPinException starts identity
        // deletion. Any other error, including a null argument, since null fails both instanceof
        // checks, is published as DefinePinError.
        if (error instanceof CredentialsValidationCanceledException)
            state.setValue(new Idle());
        else if (error instanceof InvalidPinException) {
            // Identity and pin reset. Set before deleting, as in deleteIdentity, so a deletion that
            // completes at once ends in IdentityDeletedBecauseInvalidPin.
            state.setValue(new DeletingIdentityBecauseInvalidPin());
            deleteIdentityBecauseInvalidPin();
        } else {
            state.setValue(new DefinePinError(error));
        }
    }

    @SuppressWarnings("unused")
    public void definePinProcessed() {
        // Same carry-over as in credentialsRequestProcessed, but the status advances to
        // Terminated.
        DefiningPin definingPin = state.getValue().typed();
        state.setValue(new DefiningPin(
                definingPin.getIdentityManager(),
                definingPin.getPinManager(),
                DefiningPin.Status.Terminated));
    }

    @SuppressWarnings("unused")
    public void definePinTerminationProcessed() {
        state.setValue(new Idle());
    }

    /**
     * Drops the DefiningPin state directly, whatever its status.
     */
    @SuppressWarnings("unused")
    public void definePinCanceled() {
        state.setValue(new Idle());
    }

    @SuppressWarnings("unused")
    public void deleteIdentity() {
        // Either subscribe callback replaces this DeletingIdentity value, with IdentityDeleted on
        // completion or DeleteIdentityError on failure.
        state.setValue(new DeletingIdentity());
        identityDeleter.delete()
                .subscribe(
                        () -> state.setValue(new IdentityDeleted()),
                        e -> state.setValue(new DeleteIdentityError(e))
                );
    }

    @SuppressWarnings("unused")
    public void errorProcessed() {
        state.setValue(new Idle());
    }

    @SuppressWarnings("unused")
    public void identityDeletedProcessed() {
        state.setValue(new Idle());
    }

    /**
     * Errors are logged and then turned into completion by onErrorComplete. Whenever the deletion
     * finishes, whether it succeeded or not, the state becomes IdentityDeletedBecauseInvalidPin
     * and never an error state.
     */
    private void deleteIdentityBecauseInvalidPin() {
        identityDeleter.delete()
                .doOnError(e -> logger.log(e))
                .onErrorComplete()
                .subscribe(() -> state.setValue(new IdentityDeletedBecauseInvalidPin()));
    }
}
