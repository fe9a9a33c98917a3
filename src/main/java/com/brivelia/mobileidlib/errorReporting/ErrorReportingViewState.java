package com.brivelia.mobileidlib.errorReporting;

import com.brivelia.mobileidlib.viewmodel.ViewState;

/**
 * States of the error reporting screen. Idle and FocusEditText enable the buttons.
 */
public interface ErrorReportingViewState extends ViewState {
    class Idle implements ErrorReportingViewState {}
    class FocusEditText implements ErrorReportingViewState {}
    class CancelReporting implements ErrorReportingViewState {}
    class ReportError implements ErrorReportingViewState {}
}
