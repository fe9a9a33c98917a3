/*
 * Runs the two-entry PIN screen. Pin pad presses are forwarded to the view model, and each state
 * it emits is drawn either as two rows of four circles or as a dialog. Input arrives through the
 * parameters holder filled by the starter, and the activity closes at once if that holder is
 * empty. A Finished state settles the stored emitter, completing it for a defined PIN or failing
 * it with UserCanceled, then closes the activity. Dialog states answer the view model through
 * errorProcessed or weakPinAccepted so the flow can continue.
 */
package com.brivelia.mobileidlib.definepin;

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
import com.brivelia.mobileidlib.util.Holder;
import com.brivelia.mobileidlib.viewmodel.ViewState;
import com.brivelia.mobileidlib.widget.CirclesView;
import com.brivelia.mobileidlib.widget.PinPadFragment;

import io.reactivex.CompletableEmitter;

import javax.inject.Inject;

@ActivityScoped
public class DefinePinFragment extends BaseFragment<DefinePinViewModel> implements PinPadFragment.PinPadInteractionListener {

    private static String ComponentName = "DefinePinFragment";
    /**
     * Tag handed to the weak PIN confirmation dialog.
     */
    private static final String WEAK_QUALITY_PIN_DIALOG_TAG = "weak_quality_pin_dialog_tag";

    /**
     * Circles for the first entry; the next field holds the circles for the confirmation entry.
     */
    private CirclesView mCirclesView1;
    private CirclesView mCirclesView2;

    private PinPadFragment pinPadFragment;

    @Inject
    Holder<DefinePinParameters> parameters;

    @Inject
    public DefinePinFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without parameters there is neither a PIN manager nor an emitter to report to. The
        // activity is finished and no view is created.
        if (parameters.get() == null) {
            getActivity().finish();
            return null;
        }

        View view = inflater.inflate(R.layout.definepin_frag, container, false);

        mCirclesView1 = view.findViewById(R.id.circlesView1);
        mCirclesView2 = view.findViewById(R.id.circlesView2);

        // The pin pad is a child fragment declared in the inflated layout, so it can be looked up
        // right after inflation.
        pinPadFragment = (PinPadFragment) getChildFragmentManager().findFragmentById(R.id.pinPad);
        pinPadFragment.setListener(this);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The view model must be assigned before the two following lines, since both observing and
        // handing over the PIN manager go through it.
        viewModel = support.getViewModel(DefinePinViewModel.class);

        // Using the view lifecycle owner stops rendering once this fragment's view is destroyed.
        viewModel.getState().observe(getViewLifecycleOwner(), this::render);
        viewModel.setPinManager(parameters.get().getPinManager());

        return view;
    }

    @Override
    public void onNumberPressed(int number) {
        // addNumber returns the position the digit took, and only that position is logged, never
        // the digit.
        int position = viewModel.addNumber(number);
        logger.log(ComponentName, new LogMessageBuilder("NumericPinPressed")
                .put("position", String.valueOf(position))
                .build());
    }

    @Override
    public void onBackspacePressed() {
        logger.log(ComponentName, "DeleteNumberPinPressed");
        viewModel.deleteNumber();
    }

    /**
     * The three dialog states and SetPinError return before the modal dialog is dismissed, so
     * their dialog stays on screen. Only Finished and DefiningPin reach the dismissal.
     */
    @Override
    protected void render(ViewState state) {
        if (state instanceof DefinePinState.WeakPin) {
            renderWeakPin();
            return;
        }

        if (state instanceof DefinePinState.MismatchedPins) {
            renderMismatchedPins();
            return;
        }

        if (state instanceof DefinePinState.StrictPinPolicyViolation) {
            renderStrictPinPolicyViolation();
            return;
        }

        if (state instanceof DefinePinState.SetPinError) {
            // The error handler presents the error and calls errorProcessed once it is done.
            support.getErrorHandler().handle(((DefinePinState.SetPinError) state).getError(), viewModel::errorProcessed);
            return;
        }

        support.modalDialogDismiss();

        if (state instanceof DefinePinState.Finished) {
            finish((DefinePinState.Finished) state.typed());
            return;
        }

        if (state instanceof DefinePinState.DefiningPin) {
            renderDefiningPin((DefinePinState.DefiningPin) state);
            return;
        }
    }

    private void finish(DefinePinState.Finished state) {
        CompletableEmitter emitter = parameters.get().getEmitter();

        // If the subscriber has already disposed, the emitter is left untouched and the activity
        // is not finished here.
        if (!emitter.isDisposed()) {
            switch (state.getResult()) {
                // Completion signals a defined PIN, while a cancel reaches the subscriber as a
                // UserCanceled error.
                case Defined:
                    emitter.onComplete();
                    break;
                case Canceled:
                    emitter.onError(new UserCanceled());
                    break;
            }

            support.finishActivity();
        }
    }

    private void renderMismatchedPins() {
        logger.log(ComponentName, "PinMissMatch");
        support.getLoadingIndicator().dismiss();
        // Closing this dialog calls errorProcessed, which hands control back to the view model.
        support.showModal(
                support
                        .getModalDialog()
                        .show(getString(R.string.createPinWrongDialogTitle), getString(R.string.createPinWrongDialogMessage), null),
                        viewModel::errorProcessed);
    }


    private void renderWeakPin() {
        logger.log(ComponentName, "ShowWeakPin");
        support.getLoadingIndicator().dismiss();
        support.showModal(
                support
                        .getModalDialog()
                        .show(getString(R.string.createPinWeakDialogTitle), getString(R.string.createPinWeakDialogMessage),
                                getString(R.string.createPinWeakDialogAllowButton), getString(R.string.createPinWeakDialogCancelButton), WEAK_QUALITY_PIN_DIALOG_TAG),
                allowed -> {
                    // Accepting shows the loading indicator while the view model proceeds with the
                    // weak PIN. Declining goes back through errorProcessed.
                    if (true == allowed) {
                        support.getLoadingIndicator().show();
                        viewModel.weakPinAccepted();
                    } else {
                        viewModel.errorProcessed();
                    }
                });
    }

    private void renderStrictPinPolicyViolation() {
        logger.log(ComponentName, "InsecurePin");
        support.getLoadingIndicator().dismiss();
        support.showModal(
                support
                        .getModalDialog()
                        .show(getString(R.string.createPinStrictDialogTitle), getString(R.string.createPinStrictDialogMessage), null),
                viewModel::errorProcessed);
    }
    private void renderDefiningPin(DefinePinState.DefiningPin state) {
        support.getLoadingIndicator().dismiss();

        // Example: a first entry of [1,2,3,4] and a second entry of [5] fill all four circles in
        // row one. In row two, circle 0 is filled and circles 1 to 3 are hollowed.
        int pin1Length = state.getPin().length;
        int pin2Length = state.getPin2().length;

        CirclesView.CirclesBatchAction batchAction1 = mCirclesView1.createBatchAction();
        CirclesView.CirclesBatchAction batchAction2 = mCirclesView2.createBatchAction();

        for (int i = 0; i < pin1Length; i++) {
            batchAction1.fillCircle(i);
        }

        // Each row has circles 0 to 3. The first loop fills up to the entry's length and this loop
        // hollows the rest.
        for (int i = pin1Length; i < 4; i++) {
            batchAction1.hollowCircle(i);
        }

        for (int i = 0; i < pin2Length; i++) {
            batchAction2.fillCircle(i);
        }

        for (int i = pin2Length; i < 4; i++) {
            batchAction2.hollowCircle(i);
        }

        // Each row's circle changes are collected in its batch and applied only at commit.
        batchAction1.commit();
        batchAction2.commit();

        // When both entries hold four digits, the indicator is shown. It stays until a later
        // render dismisses it, which every render path does except SetPinError and Finished.
        if (pin1Length == pin2Length && pin1Length == 4) {
            support.getLoadingIndicator().show();
        }
    }
}
