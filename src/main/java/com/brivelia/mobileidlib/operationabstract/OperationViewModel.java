/*
 * Holds the operation screen's state as LiveData and drives an operation's execute and cancel
 * actions, turning their listener callbacks into OperationViewState values. setOperation must come
 * first, because execute and cancel read the operation from the current state and start only from
 * Main IDLE. Running actions and credential validations sit in a CompositeDisposable that
 * setOperation and a wrong PIN clear. A credentials request pauses execution until the fragment
 * reports validation success or error; a wrong PIN cancels the operation and deletes the identity.
 */
package com.brivelia.mobileidlib.operationabstract;

import androidx.lifecycle.MutableLiveData;

import com.brivelia.identity.action.ActionHandle;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.action.VoidActionListener;
import com.brivelia.identity.esigp.OperationNotFoundException;
import com.brivelia.identity.identity.Identity;
import com.brivelia.identity.operation.CredentialsRequestCancelled;
import com.brivelia.identity.operation.ExecuteOperationListener;
import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.identitymanager.IdentityDeleter;
import com.brivelia.mobileidlib.operation.RetrievedOperation;
import com.brivelia.mobileidlib.verificationpin.InvalidPinException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OperationViewModel extends BaseViewModel {
    private IdentityDeleter identityDeleter;

    /**
     * Holds cancel hooks for running actions and credential validations; clear disposes them,
     * which cancels the actions.
     */
    private CompositeDisposable operationDisposer;

    @Inject
    public OperationViewModel(IdentityDeleter identityDeleter) {
        super();
        this.identityDeleter = identityDeleter;
        state = new MutableLiveData<>();
        this.operationDisposer = new CompositeDisposable();
    }

    /**
     * Clearing first cancels work still tied to a previous operation before the new one is shown
     * as IDLE.
     */
    public void setOperation(RetrievedOperation operation) {
        operationDisposer.clear();
        state.setValue(new OperationViewState.Main(operation, OperationViewState.Main.Status.IDLE));
    }

    public RetrievedOperation getOperation() {
        if (state.getValue() instanceof OperationViewState)
            return ((OperationViewState) state.getValue()).getOperation();
        else
            return null;
    }

    public void execute() {
        // Ignores taps while anything but Main IDLE is shown, so execute and cancel cannot
        // overlap.
        if (operationActionInProgress())
            return;

        toMainState(OperationViewState.Main.Status.EXECUTING);
        AsyncAction op = this.getOperation().getOperation()
                .execute(ExecuteOperationListener.build(
                        () -> toMainState(OperationViewState.Main.Status.EXECUTED),
                        this::onOperationActionFailed,
                        this::onCredentialsValidation));
        // Disposing the composite calls the action's cancel, which ties the async work to the
        // disposer.
        operationDisposer.add(Disposables.fromAction(op::cancel));
    }

    public void cancel() {
        if (operationActionInProgress())
            return;

        toMainState(OperationViewState.Main.Status.CANCELING);
        AsyncAction op = this.getOperation().getOperation()
                .cancel(VoidActionListener.build(
                        () -> toMainState(OperationViewState.Main.Status.CANCELED),
                        this::onOperationActionFailed));
        operationDisposer.add(Disposables.fromAction(op::cancel));
    }

    public void credentialsRequestProcessed(Disposable credentialValidationAction){
        operationDisposer.add(credentialValidationAction);
    }

    public void credentialsValidationSuccess() {
        OperationViewState.CredentialsRequest request = state.getValue().typed();
        // Resumes the paused execution; the state returns to EXECUTING because the credentials
        // prompt replaced it.
        request.getActionHandle().proceed();
        toMainState(OperationViewState.Main.Status.EXECUTING);
    }

    public void credentialsValidationError(Throwable e){
        OperationViewState.CredentialsRequest request = state.getValue().typed();
        // A wrong PIN clears the disposer, which cancels the running execute and the validation,
        // then cancels the operation; identity deletion runs whether that cancel succeeds or
        // fails.
        if (e instanceof InvalidPinException) {
            operationDisposer.clear();
            request.getOperation()
                    .getOperation()
                    .cancel(VoidActionListener.build(this::deleteId, e1 -> deleteId()));
        }
        else {
            request.getActionHandle().cancel();
        }

        // Both branches return to EXECUTING and its spinner; later states come from deleteId or
        // from the operation's listener.
        toMainState(OperationViewState.Main.Status.EXECUTING);
    }

    public void errorProcessed() {
        toMainState(OperationViewState.Main.Status.IDLE);
    }

    private void deleteId() {
        identityDeleter.delete()
                .subscribe(() -> state.setValue(new OperationViewState.IdentityDeleted(getOperation())),
                        err -> state.setValue(new OperationViewState.OperationActionError(getOperation(), err)));
    }

    private void onOperationActionFailed(Throwable err) {
        // A cancelled credentials prompt returns to IDLE so the user can try again, while a
        // missing operation and any other error get their own states.
        if (err instanceof CredentialsRequestCancelled) {
            toMainState(OperationViewState.Main.Status.IDLE);
        }
        else if (err instanceof OperationNotFoundException) {
            state.setValue(new OperationViewState.InvalidOperation(getOperation()));
        }
        else {
            state.setValue(new OperationViewState.OperationActionError(getOperation(), err));
        }
    }

    private void onCredentialsValidation(Identity identity, ActionHandle actionHandle) {
        state.setValue(new OperationViewState.CredentialsRequest(getOperation(), identity, actionHandle));
    }

    private void toMainState(OperationViewState.Main.Status status) {
        state.setValue(new OperationViewState.Main(getOperation(), status));
    }

    private boolean operationActionInProgress() {
        // A non-Main state such as a credentials request or an error also counts as in progress.
        OperationViewState.Main s = state.getValue().safeTyped(OperationViewState.Main.class);

        return s == null || s.getStatus() != OperationViewState.Main.Status.IDLE;
    }
}
