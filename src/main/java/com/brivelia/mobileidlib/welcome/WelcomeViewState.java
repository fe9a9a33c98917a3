/*
 * Three marker states of the welcome screen. None carries data; the fragment tells them apart with
 * instanceof.
 */
package com.brivelia.mobileidlib.welcome;

import com.brivelia.mobileidlib.viewmodel.ViewState;

public interface WelcomeViewState extends ViewState {
    class Idle implements WelcomeViewState {}
    class UseBiometricsRequest implements WelcomeViewState {}
    class RegisterIdentityRequest implements WelcomeViewState {}
}
