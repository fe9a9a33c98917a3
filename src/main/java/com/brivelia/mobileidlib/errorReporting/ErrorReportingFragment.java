/*
 * Lets the user type feedback and then either cancel or send an error report. Clicks go to
 * ErrorReportingViewModel, and the fragment acts only on the view states it observes in render.
 * Idle and focus states toggle the keyboard. Any other state disables both buttons, after which
 * cancel finishes the activity, report logs the feedback and exits the process after a wait, and
 * error states go to the error handler. The view model is reset on resume and before acting on
 * cancel or report.
 */
package com.brivelia.mobileidlib.errorReporting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.viewmodel.ViewState;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ErrorReportingFragment extends BaseFragment<ErrorReportingViewModel> {

    private LinearLayout linearLayoutBox;
    private EditText feedbackField;
    private Button cancelButton;
    private Button reportButton;
    private TextView textViewReportId;

    /**
     * Tag passed to the logger for every entry from this fragment.
     */
    private static String ComponentName = "ErrorReportingFragment";
    /**
     * Delay in milliseconds before exiting after a report: 5000 ms, five seconds.
     */
    private static int WAIT_FOR_REPORT = 5000;

    @Inject
    public ErrorReportingFragment() {
        // Requires empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.error_reporting_frag, container, false);


        linearLayoutBox = root.findViewById(R.id.linearLayout);
        linearLayoutBox.setOnClickListener(view -> onUnfocusEditText());

        feedbackField = root.findViewById(R.id.sendErrorPlaceholder);
        // Starting non-focusable makes a touch raise a click. The click goes through the view
        // model to the FocusEditText state, so focus always follows a state change.
        feedbackField.setFocusable(false);
        feedbackField.setOnClickListener(view -> onFocusEditText());

        cancelButton = root.findViewById(R.id.sendErrorCloseButton);
        cancelButton.setOnClickListener(view -> onClickCancelButton());

        reportButton = root.findViewById(R.id.sendErrorReportButton);
        reportButton.setOnClickListener(view -> onClickReportButton());

        viewModel = support.getViewModel(ErrorReportingViewModel.class);
        String instanceId = viewModel.getInstanceId();
        String idMessage = String.format(
                getResources().getString(R.string.sendErrorIdMessage),instanceId);
        textViewReportId = root.findViewById(R.id.sendErrorIdMessage);
        textViewReportId.setText(idMessage);

        // Bound to the view lifecycle, so the observer is removed with the view and not added
        // twice when the view is recreated.
        viewModel.getState().observe(getViewLifecycleOwner(), state -> render(state));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.reset();
    }

    @Override
    protected void render(ViewState viewState) {
        if (viewState instanceof ErrorReportingViewState.Idle) {
            cancelButton.setEnabled(true);
            reportButton.setEnabled(true);
            hideKeyboard(getView());
        } else if (viewState instanceof ErrorReportingViewState.FocusEditText) {
            cancelButton.setEnabled(true);
            reportButton.setEnabled(true);
            showKeyboard();
        } else { cancelButton.setEnabled(false);
            reportButton.setEnabled(false);

            if (viewState instanceof ErrorReportingViewState.CancelReporting) {
                // LiveData hands the latest state to every new observer. Resetting first keeps a
                // recreated view from acting on the same cancel again.
                viewModel.reset();
                getActivity().finish();
            }
            if (viewState instanceof ErrorReportingViewState.ReportError) {
                viewModel.reset();
                // Read before the background work starts, while still on the main thread.
                String feedback = feedbackField.getText().toString();
                logger.forceReport(ComponentName,
                        new LogMessageBuilder("ErrorReportingDescription")
                                .put("message", feedback)
                                .build());

                // The indicator stays up for the whole wait and is dismissed on the main thread
                // just before the process ends.
                support.getLoadingIndicator().show();
                // The sleep runs on the io scheduler so the main thread is not blocked for the
                // five seconds, and the result is moved back to the main thread before the
                // indicator is touched.
                Completable.fromAction(
                        () -> {
                           /* When sending logs from Error Reporting,
                             *  we need to set a delay to let the logs be sent
                             *  before the app is closed
                             **/
                            Thread.sleep(WAIT_FOR_REPORT);

                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> {
                                    support.getLoadingIndicator().dismiss();
                                    // Ends the whole process, not only this activity.
                                    System.exit(0);
                                });

            }
            // errorProcessed is passed as the completion callback, so the view model is told once
            // the error dialog has finished.
            if (viewState instanceof ViewState.WithError){
                support.getErrorHandler().handle
                        (((ViewState.WithError)viewState).getError(),
                        viewModel::errorProcessed);
            }
        }
    }
    private void showKeyboard() {
        // requestFocus does nothing on a non-focusable view, so focusability is turned on before
        // it is called.
        feedbackField.setFocusableInTouchMode(true);
        feedbackField.setFocusable(true);
        feedbackField.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(feedbackField, InputMethodManager.SHOW_IMPLICIT);
    }
    private void hideKeyboard(View root) {
        // Reverting to non-focusable means the next touch raises a click again rather than
        // focusing the field. The root's window token names the window whose keyboard is hidden.
        feedbackField.setFocusableInTouchMode(false);
        feedbackField.setFocusable(false);
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
    }
    private void onClickCancelButton() { viewModel.cancel(); }
    private void onClickReportButton() {
        // The press is logged before the view model call, so it is recorded even if reporting
        // fails later.
        logger.log(ComponentName, "ReportPressed");
        viewModel.report();
    }
    private void onFocusEditText() { viewModel.focusEditText(); }
    private void onUnfocusEditText() { viewModel.unfocusEditText(); }
}
