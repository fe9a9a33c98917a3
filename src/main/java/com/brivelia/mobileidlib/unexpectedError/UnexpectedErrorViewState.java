package com.brivelia.mobileidlib.unexpectedError;

import com.brivelia.mobileidlib.viewmodel.ViewState;

/**
 * States of the unexpected error screen. Only Idle enables the restart button.
 */
public interface UnexpectedErrorViewState extends ViewState {
    class Idle implements UnexpectedErrorViewState {}
    class Restart implements UnexpectedErrorViewState {}
}
