/*
 * Defines the states the settings view model publishes: Idle, the PIN definition flow, and two
 * identity-deletion flows. Only DefiningPin carries data. The two error states pass their
 * Throwable to SimpleError, and the rest are empty markers told apart by type.
 */
package com.brivelia.mobileidlib.settings;

import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.password.Password;
import com.brivelia.mobileidlib.viewmodel.ViewState;

public interface SettingsViewState extends ViewState {
    class Idle implements SettingsViewState {
    }

    class DefiningPin implements SettingsViewState {
        /**
         * Steps of a PIN change, in the order the view model advances them: credentials first,
         * then the new PIN, then the end.
         */
        public enum Status {
            CredentialsRequest,
            NewPinRequest,
            Terminated
        };

        private IdentityManager identityManager;
        private Password pinManager;
        private Status status;

        public DefiningPin(IdentityManager identityManager, Password pinManager, Status status) {
            this.identityManager = identityManager;
            this.pinManager = pinManager;
            this.status = status;
        }

        public IdentityManager getIdentityManager() {
            return identityManager;
        }
        public Password getPinManager() {
            return pinManager;
        }
        public Status getStatus() { return status; }
    }

    class DefinePinError extends SimpleError implements SettingsViewState {
        public DefinePinError(Throwable e) {
            super(e);
        }
    }

    class DeletingIdentity implements SettingsViewState {
    }

    class IdentityDeleted implements SettingsViewState {
    }

    class DeleteIdentityError extends SimpleError implements SettingsViewState {
        public DeleteIdentityError(Throwable e) {
            super(e);
        }
    }

    /**
     * Published when an InvalidPinException during the credentials check forces deletion. Unlike
     * DeletingIdentity, this flow has no matching error state.
     */
    class DeletingIdentityBecauseInvalidPin implements SettingsViewState {
    }

    class IdentityDeletedBecauseInvalidPin implements SettingsViewState {
    }
}
