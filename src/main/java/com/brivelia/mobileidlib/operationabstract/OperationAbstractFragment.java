/*
 * Base screen that shows one operation and lets the user sign or deny it; subclasses supply the
 * layout and the extras passed to the result screen. It reads the shared OperationViewModel,
 * observes its state and maps each state to UI: loading indicators, a credential prompt, a toast,
 * a modal after identity deletion, or a jump to OperationFinishedActivity. Button presses and a
 * double back press feed execute and cancel into the view model, whose state changes return
 * through render. The RetrievedOperation's onSuccess and onFailure callbacks get the first chance
 * to handle an outcome before the generic finished screen opens.
 */
package com.brivelia.mobileidlib.operationabstract;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.brivelia.identity.operation.Operation;
import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.operation.RetrievedOperation;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedActivity;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedFragment;
import com.brivelia.mobileidlib.userauthentication.UserCredentialsValidator;
import com.brivelia.mobileidlib.viewmodel.ViewState;
import com.brivelia.mobileidlib.welcome.WelcomeActivity;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public abstract class OperationAbstractFragment extends BaseFragment<OperationViewModel> {
    /**
     * Static, so the two-second double-press window and the toast are shared by every instance of
     * this fragment.
     */
    private static long lastBackPressTime;
    private static Toast mToast;
    private static String ComponentName = "OperationAbstractFragment";

    protected Button btnDeny;
    protected Button btnSign;

    private UserCredentialsValidator credentialsValidator;
    private OperationFinishedFragment.Actions finishActions;

    protected String mLoadingMessage = null;
    protected String mCancelMessage = null;

    @Inject
    public void setCredentialsValidator(UserCredentialsValidator credentialsValidator) {
        this.credentialsValidator = credentialsValidator;
    }

    @Inject
    public void setFinishActions(OperationFinishedFragment.Actions actions) {
        this.finishActions = actions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no state the view model has no operation yet, so the host activity is finished and
        // no view is built; createRootView below needs the operation.
        if (!setViewModel()) return null;
        View view = createRootView(inflater, container, viewModel.getOperation().getOperation());

        btnDeny.setOnClickListener(v -> viewModel.cancel());

        btnSign.setOnClickListener(v -> {
            // Subclasses can veto signing by overriding onSign to return false.
            if (!onSign())
                return;
            viewModel.execute();
        });

        dismissNotification();

        return view;
    }

    public void onBackPressed() {
        if (doubleBackPressed())
            viewModel.cancel();
    }

    private boolean setViewModel() {
        viewModel = support.getViewModel(OperationViewModel.class);
        if (viewModel.getState().getValue() == null) {
            getActivity().finish();
            return false;
        } else {
            viewModel.getState().observe(getViewLifecycleOwner(), this::render);
            return true;
        }
    }

    protected void dismissNotification() {
        ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
    }

    protected boolean onSign() {
        return true;
    }

    @Override
    protected void render(ViewState state) {
        // Any dialog or spinner from the previous state is closed first, so each state shows only
        // what it opens itself.
        support.modalDialogDismiss();
        support.getLoadingIndicator().dismiss();

        if (state instanceof OperationViewState.CredentialsRequest) {
            onCredentialsRequest(state.typed());
        } else if (state instanceof OperationViewState.InvalidOperation) {
            Toast.makeText(this.getContext(), getString(R.string.warning_operation_invalid), Toast.LENGTH_LONG).show();
            openNextFailureView(((OperationViewState) state).getOperation());
        } else if (state instanceof OperationViewState.IdentityDeleted) {
            onIdentityDeleted(((OperationViewState) state).getOperation());
        } else if (state instanceof ViewState.WithError) {
            support.getErrorHandler().handle(((ViewState.WithError) state).getError(), () -> {
                // Moving to IDLE first replaces the error state, so it is not handled again if the
                // state is delivered to an observer once more.
                viewModel.errorProcessed();

                openNextFailureView(((OperationViewState) state).getOperation());
            });
        } else if (state instanceof OperationViewState.Main) {
            renderMain((OperationViewState.Main) state.typed());
        }
    }

    private void renderMain(OperationViewState.Main state) {
        logger.log(ComponentName, new LogMessageBuilder("OperationResult")
                .put("state", state.getStatus().toString())
                .build());

        switch (state.getStatus()) {
            case CANCELING:
                support.getLoadingIndicator().show(mCancelMessage);
                break;

            case EXECUTING:
                support.getLoadingIndicator().show(mLoadingMessage);
                break;

            // Reached for IDLE, EXECUTED and CANCELED; only the last two are final outcomes.
            default:
                if (state.getStatus() == OperationViewState.Main.Status.IDLE)
                    break;

                // Both outcomes go to the operation's onSuccess callback first; only when it
                // returns false does the finished screen open, with the canceled or success
                // action.
                if (state.getOperation().onSuccess(getActivity())) {
                    // Nothing to do
                }
                else {
                    openFinishedActivity(state.getStatus() == OperationViewState.Main.Status.CANCELED
                            ? finishActions.getCanceled()
                            : finishActions.getSuccess());
                }
                break;
        }
    }

    protected abstract Bundle getFinishActivityParameters();

    protected abstract View createRootView(LayoutInflater inflater, ViewGroup container, Operation operation);

    private void onCredentialsRequest(OperationViewState.CredentialsRequest state) {
        // The subscription is handed to the view model so that clearing its disposer, in
        // setOperation or on a wrong PIN, also stops the validation.
        Disposable credentialsValidation = credentialsValidator
                .validate(getActivity())
                .subscribe(viewModel::credentialsValidationSuccess, viewModel::credentialsValidationError);

        viewModel.credentialsRequestProcessed(credentialsValidation);
    }

    private void openNextFailureView(RetrievedOperation op) {
        if (!op.onFailure(getActivity()))
            openFinishedActivity(finishActions.getFailure());
    }

    private void openFinishedActivity(String action) {
        Intent intent = new Intent(getActivity(), OperationFinishedActivity.class);
        intent.setAction(action);
        intent.putExtras(getFinishActivityParameters());
        getActivity().startActivity(intent);
        // Finishing after starting leaves the finished screen in place of this one, so back does
        // not return to the operation.
        getActivity().finish();
    }

    private void onIdentityDeleted(RetrievedOperation op) {
        String title = getString(R.string.attemptsExceededDialogTitle);
        String message = getString(R.string.attemptsExceededDialogMessage);

        // Inside the close callback the welcome screen is opened, the failure callback runs, then
        // finishAffinity closes this activity and those below it with the same affinity.
        support.showModal(support.getModalDialog().show(title, message, null), () -> {
            support.openActivity(WelcomeActivity.class);
            op.onFailure(getActivity());
            getActivity().finishAffinity();
        });
    }

    /**
     * Example: a press at t=10000 stores it and shows the toast. A press at 11500 gives 10000+2000
     * > 11500, true. A press at 12500 is false and restarts the window. A true result does not
     * reset lastBackPressTime.
     */
    private boolean doubleBackPressed() {
        logger.log(ComponentName, "BackButtonPressed");
        // lastBackPressTime starts at 0, so the first press always falls outside the window.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            logger.log(ComponentName, "DoubleBackPressed");
            if (mToast != null) {
                mToast.cancel();
            }
            return true;
        } else {
            mToast = Toast.makeText(this.getContext(), getString(R.string.backDoubleTapDialog), Toast.LENGTH_SHORT);
            mToast.show();
            lastBackPressTime = System.currentTimeMillis();
        }
        return false;
    }
}
