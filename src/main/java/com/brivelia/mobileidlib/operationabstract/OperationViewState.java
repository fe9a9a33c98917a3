/*
 * Defines the states of the operation screen. Each state carries the RetrievedOperation, so the
 * fragment can reach its callbacks from any of them. Main adds a progress status,
 * CredentialsRequest pauses execution with the handle used to resume or cancel it, and
 * OperationActionError exposes its Throwable through ViewState.WithError.
 */
package com.brivelia.mobileidlib.operationabstract;

import com.brivelia.identity.action.ActionHandle;
import com.brivelia.identity.identity.Identity;
import com.brivelia.mobileidlib.operation.RetrievedOperation;
import com.brivelia.mobileidlib.viewmodel.ViewState;

public interface OperationViewState extends ViewState {
    RetrievedOperation getOperation();

    abstract class Base implements OperationViewState {
        private RetrievedOperation operation;

        public Base(RetrievedOperation operation) {
            this.operation = operation;
        }

        @Override
        public RetrievedOperation getOperation() {
            return operation;
        }
    }

    class Main extends Base {
        /**
         * The view model moves IDLE to EXECUTING to EXECUTED when signing and IDLE to CANCELING to
         * CANCELED when denying; only IDLE accepts a new action.
         */
        public enum Status {
            IDLE, EXECUTING, CANCELING, EXECUTED, CANCELED
        }

        private Status status;

        public Main(RetrievedOperation operation, Status status) {
            super(operation);
            this.status = status;
        }

        public Status getStatus() { return status; }
    }

    class InvalidOperation extends Base {
        public InvalidOperation(RetrievedOperation operation) { super(operation); }
    }

    class IdentityDeleted extends Base {
        public IdentityDeleted(RetrievedOperation operation) { super(operation); }
    }

    class CredentialsRequest extends Base {
        private Identity identity;
        /**
         * proceed resumes the paused execution and cancel aborts it.
         */
        private ActionHandle actionHandle;

        public CredentialsRequest(RetrievedOperation operation, Identity identity, ActionHandle actionHandle) {
            super(operation);
            this.identity = identity;
            this.actionHandle = actionHandle;
        }

        public Identity getIdentity() {
            return identity;
        }

        public ActionHandle getActionHandle() {
            return actionHandle;
        }
    }

    /**
     * The only state here that implements WithError, so the fragment's error branch sends it to
     * the error handler.
     */
    class OperationActionError extends Base implements ViewState.WithError {
        private Throwable error;

        public OperationActionError(RetrievedOperation operation, Throwable error) {
            super(operation);
            this.error = error;
        }

        @Override
        public Throwable getError() { return error; }
    }
}
