/*
 * The closed set of states the PIN screen renders: digits typed so far, a wrong PIN with its
 * failure count, an error that wraps a Throwable, and three terminal outcomes.
 */
package com.brivelia.mobileidlib.verificationpin;

import com.brivelia.mobileidlib.viewmodel.ViewState;

/**
 * States of the PIN verification screen.
 */
public interface VerificationPinViewState extends ViewState {

    /**
     * The digits typed so far.
     */
    class EnteringPin implements VerificationPinViewState {
        /**
         * Held as given, not copied: a caller that changes the array after construction changes
         * what getPin returns.
         */
        private int[] pin;

        public EnteringPin(int[] pin) {
            this.pin = pin;
        }

        public int[] getPin() {
            return pin;
        }
    }

    /**
     * A wrong PIN; attempts counts the failures so far.
     */
    class WrongPin implements VerificationPinViewState {
        private int attempts;

        public WrongPin(int attempts) {
            this.attempts = attempts;
        }

        public int getAttempts() {
            return attempts;
        }
    }

    class Error extends SimpleError implements VerificationPinViewState {
        public Error(Throwable e) {
            super(e);
        }
    }

    /**
     * The terminal outcomes carry no data, so each is a single shared constant that can be
     * compared with ==.
     */
    enum Finished implements VerificationPinViewState {
        Validated,
        Canceled,
        MaxAttemptsReached
    }
}
