/*
 * Drives the four-digit PIN pad screen. On view creation it wires the pin pad back to itself,
 * observes the view model's state and passes the view model the Password object from the injected
 * parameters. Key presses go to the view model. Each emitted state is rendered as digit circles, a
 * wrong-PIN dialog or error handling; a final state instead completes or fails the parameters'
 * emitter and closes the activity.
 */
package com.brivelia.mobileidlib.verificationpin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.userauthentication.CredentialsValidationCanceledException;
import com.brivelia.mobileidlib.util.Holder;
import com.brivelia.mobileidlib.viewmodel.ViewState;
import com.brivelia.mobileidlib.widget.CirclesView;
import com.brivelia.mobileidlib.widget.CirclesView.CirclesBatchAction;
import com.brivelia.mobileidlib.widget.PinPadFragment;
import com.brivelia.mobileidlib.widget.PinPadFragment.PinPadInteractionListener;

import io.reactivex.CompletableEmitter;

import javax.inject.Inject;

@ActivityScoped
public class VerificationPinFragment extends BaseFragment<VerificationPinViewModel> implements PinPadInteractionListener {
    private static String ComponentName = "VerificationPinFragment";

    private PinPadFragment pinPadFragment;

    private CirclesView mCirclesView;

    /**
     * Its content supplies the emitter that reports the outcome and the Password object used to
     * check the digits.
     */
    @Inject Holder<VerificationPinParameters> parameters;

    @Inject
    public VerificationPinFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without parameters there is nothing to verify and no one to report to, so the host
        // activity is closed and no view is created.
        if (parameters.get() == null) {
            getActivity().finish();

            return null;
        }

        View root = inflater.inflate(R.layout.verification_pin_frag, container, false);

        pinPadFragment = (PinPadFragment) getChildFragmentManager().findFragmentById(R.id.pinPad);
        pinPadFragment.setListener(this);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mCirclesView = root.findViewById(R.id.circlesView);

        viewModel = support.getViewModel(VerificationPinViewModel.class);

        viewModel.getState().observe(getViewLifecycleOwner(), this::render);

        // Setting the Password also puts the view model into an empty EnteringPin state, which
        // renders as four hollow circles.
        viewModel.setPinManager(parameters.get().getPinManager());

        return root;
    }

    @Override
    public void onNumberPressed(int number) {
        int position = viewModel.addNumber(number);

        // The logged position is the new PIN length, or a negative code when the digit was
        // ignored: -1 when no entry is in progress, -2 when four digits are already held.
        logger.log(ComponentName, new LogMessageBuilder("NumericPinPressed").put("position", String.valueOf(position)).build());
    }

    @Override
    public void onBackspacePressed() {
        logger.log(ComponentName, "DeleteNumberPinPressed");

        viewModel.deleteNumber();
    }

    @Override
    protected void render(ViewState state) {
        // Any open modal is dismissed first, so a dialog from an earlier state never stays over
        // the new one.
        support.modalDialogDismiss();

        if (state instanceof VerificationPinViewState.WrongPin) {
            showDialogOnWrongPin(state.typed());

            return;
        }

        if (state instanceof VerificationPinViewState.Error) {
            support.getErrorHandler().handle(((VerificationPinViewState.Error) state).getError(), viewModel::errorProcessed);

            return;
        }

        if (state instanceof VerificationPinViewState.Finished) {
            finish(state.typed());

            return;
        }

        if (state instanceof VerificationPinViewState.EnteringPin) {
            renderEnteringPin(state.typed());
        }
    }

    private void finish(VerificationPinViewState.Finished state) {
        CompletableEmitter emitter = parameters.get().getEmitter();

        // Each finished outcome maps to one emitter call: Validated completes, while Canceled and
        // MaxAttemptsReached fail with different exceptions the caller can tell apart.
        if (state == VerificationPinViewState.Finished.Validated) {
            emitter.onComplete();
        } else if (state == VerificationPinViewState.Finished.Canceled) {
            emitter.onError(new CredentialsValidationCanceledException());
        } else if (state == VerificationPinViewState.Finished.MaxAttemptsReached) {
            emitter.onError(new InvalidPinException());
        }

        getActivity().finish();
    }

    private void showDialogOnWrongPin(VerificationPinViewState.WrongPin state) {
        String title;
        String message;

        int attempt = state.getAttempts();

        // The wording assumes a limit of three attempts: after 1 failure the message shows 3 - 1 =
        // 2 left, and at 2 failures the last-chance text is used.
        if (attempt == 2) {
            title = getString(R.string.createPinWrongDialogTitle);
            message = getString(R.string.verifyPinWrongLastDialog);
        } else {
            title = getString(R.string.createPinWrongDialogTitle);
            message = String.format(getResources().getString(R.string.verifyPinWrongDialog), String.valueOf(3 - attempt));
        }

        // Closing the dialog calls errorProcessed, which clears the digits and goes back to entry.
        support.showModal(support.getModalDialog().show(title, message, null), viewModel::errorProcessed);
    }

    private void renderEnteringPin(VerificationPinViewState.EnteringPin state) {
        CirclesBatchAction action = mCirclesView.createBatchAction();

        for (int i = 0; i < state.getPin().length; i++) {
            action.fillCircle(i);
        }

        // Positions from the digit count up to 3 are hollowed, so with 1 digit circle 0 is filled
        // and 1 to 3 are hollow; commit applies all of them in one batch.
        for (int i = state.getPin().length; i < 4; i++) {
            action.hollowCircle(i);
        }

        action.commit();
    }
}
