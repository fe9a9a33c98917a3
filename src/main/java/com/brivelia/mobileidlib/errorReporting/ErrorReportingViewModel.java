package com.brivelia.mobileidlib.errorReporting;

import androidx.lifecycle.MutableLiveData;

import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;

import javax.inject.Inject;

/**
 * The error reporting screen: the user describes the problem, then sends the report or cancels.
 */
public class ErrorReportingViewModel extends BaseViewModel<ErrorReportingViewState> {

    /**
     * Injected after construction.
     */
    @Inject
    ApplicationOptions applicationOptions;

    @Inject
    public ErrorReportingViewModel() {
        state = new MutableLiveData<>();
        state.setValue(new ErrorReportingViewState.Idle());
    }

    /**
     * The id the report is sent under, shown so the user can quote it.
     */
    public String getInstanceId() {
        return applicationOptions.getInstanceId();
    }

    public void reset() {
        state.setValue(new ErrorReportingViewState.Idle());
    }

    public void focusEditText() {
        state.setValue(new ErrorReportingViewState.FocusEditText());
    }

    public void unfocusEditText() {
        state.setValue(new ErrorReportingViewState.Idle());
    }

    public void cancel() {
        state.setValue(new ErrorReportingViewState.CancelReporting());
    }

    public void report() {
        state.setValue(new ErrorReportingViewState.ReportError());
    }

    public void errorProcessed() {
        state.setValue(new ErrorReportingViewState.Idle());
    }
}
