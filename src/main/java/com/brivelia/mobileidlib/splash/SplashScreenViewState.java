/*
 * Defines the states the splash view model posts and the fragment's render switches on by type.
 * Idle, InitializingApplication and the two credentials outcomes carry no data. Each error state
 * wraps a Throwable through ViewState.SimpleError, which render reads with getError.
 */
package com.brivelia.mobileidlib.splash;

import com.brivelia.mobileidlib.viewmodel.ViewState;

public interface SplashScreenViewState extends ViewState {

    /**
     * The starting state, and the state restored after a general error is handled.
     */
    class Idle implements SplashScreenViewState {
    }

    class InitializingApplication implements SplashScreenViewState {
    }

    class CredentialsCreated implements SplashScreenViewState {
    }

    class CredentialsNotCreated implements SplashScreenViewState {
    }

    /**
     * Made from NotMatchingIdentitiesOnServerException. Once it is handled, the view model moves
     * to CredentialsNotCreated.
     */
    class InitializationUnRecoverableError extends ViewState.SimpleError implements SplashScreenViewState {
        public InitializationUnRecoverableError(Throwable e) {
            super(e);
        }
    }

    /**
     * Holds the cause of the recoverable initializer exception, not the wrapper itself.
     */
    class InitializationRecoverableError extends ViewState.SimpleError implements SplashScreenViewState {
        public InitializationRecoverableError(Throwable e) {
            super(e);
        }
    }

    class GeneralError extends SimpleError implements SplashScreenViewState {
        public GeneralError(Throwable e) {
            super(e);
        }
    }

    class RootDetectionError extends SimpleError implements SplashScreenViewState {
        public RootDetectionError(Throwable e) {
            super(e);
        }
    }
}
