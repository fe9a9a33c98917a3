/*
 * Defines the set of states the credentials view model publishes, one class per step of loading an
 * identity and then an operation. LoadingIdentity and GetIdentityError come before an identity
 * exists and carry none. All other states extend WithIdentity, so code can recover the current
 * identity from any of them with a single type check. The two error states expose their Throwable
 * through the shared ViewState error types.
 */
package com.brivelia.mobileidlib.credentials;

import com.brivelia.identity.identity.Identity;
import com.brivelia.mobileidlib.identitymanager.OperationStarterUrl;
import com.brivelia.mobileidlib.operation.RetrievedOperation;
import com.brivelia.mobileidlib.viewmodel.ViewState;

public interface CredentialsViewState extends ViewState {
    /**
     * Common base for every state reached after an identity was loaded; the view model checks for
     * this type before reloading operations or returning to the credentials view.
     */
    abstract class WithIdentity implements CredentialsViewState {
        private Identity identity;

        protected WithIdentity(Identity identity) {
            this.identity = identity;
        }

        public Identity getIdentity() {
            return identity;
        }
    }

    class LoadingIdentity implements CredentialsViewState {
    }

    class LoadingOperation extends WithIdentity {
        public LoadingOperation(Identity identity) {
            super(identity);
        }
    }

    /**
     * Reports a failed operation load while keeping the identity, so the screen can return to
     * ShowCredentials once the error is handled.
     */
    class LoadOperationError extends WithIdentity implements ViewState.WithError {
        private Throwable error;

        public LoadOperationError(Identity identity, Throwable error) {
            super(identity);
            this.error = error;
        }

        @Override
        public Throwable getError() {
            return this.error;
        }
    }

    /**
     * Carries the loaded operation until the view calls operationLoadedProcessed.
     */
    class OperationLoaded extends WithIdentity {
        private RetrievedOperation operation;

        public OperationLoaded(Identity identity, RetrievedOperation operation) {
            super(identity);
            this.operation = operation;
        }

        public RetrievedOperation getOperation() {
            return this.operation;
        }
    }

    class ShowCredentials extends WithIdentity {
        public ShowCredentials(Identity identity) {
            super(identity);
        }
    }

    /**
     * Stores the URL given to reset, which is null when reset was called without one.
     */
    class GetIdentityError extends ViewState.SimpleError implements CredentialsViewState {
        private OperationStarterUrl operationUrl = null;

        public GetIdentityError(OperationStarterUrl operationUrl, Throwable error) {
            super(error);
            this.operationUrl = operationUrl;
        }

        public OperationStarterUrl getOperationUrl() {
            return this.operationUrl;
        }
    }
}
