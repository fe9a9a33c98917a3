/*
 * Defines the states the PIN screen renders, each carrying the first PIN entry as an int array.
 * DefiningPin adds the confirmation entry, SetPinError adds the failure, and Finished adds whether
 * the PIN was defined or the flow canceled. WeakPin, MismatchedPins and StrictPinPolicyViolation
 * add nothing; the fragment tells them apart only with instanceof.
 */
package com.brivelia.mobileidlib.definepin;

import com.brivelia.mobileidlib.viewmodel.ViewState;

interface DefinePinState extends ViewState {

    int[] getPin();

    class Base implements DefinePinState {

        /**
         * The array reference is stored as given, so later changes to the caller's array show
         * through getPin.
         */
        private int[] pin;

        public Base(int[] pin) {
            this.pin = pin;
        }

        @Override
        public int[] getPin() {
            return pin;
        }
    }

    class DefiningPin extends Base {
        private int[] pin2;

        DefiningPin() {
            // Starts with both entries empty, which makes the fragment draw all eight circles
            // hollow.
            this(new int[] {}, new int[] {});
        }

        DefiningPin(int[] pin1, int[] pin2) {
            super(pin1);
            this.pin2 = pin2;
        }

        public int[] getPin2() {
            return pin2;
        }
    }


    class WeakPin extends Base {

        WeakPin(int[] pin) {
            super(pin);
        }
    }


    class MismatchedPins extends Base {

        MismatchedPins(int[] pin) {
            super(pin);
        }
    }

    class StrictPinPolicyViolation extends Base {

        StrictPinPolicyViolation(int[] pin) {
            super(pin);
        }
    }


    class SetPinError extends Base implements ViewState.WithError {
        /**
         * Set only by the constructor. The fragment passes it to the error handler.
         */
        private Throwable error;

        SetPinError(int[] pin, Throwable e) {
            super(pin);
            error = e;
        }

        @Override
        public Throwable getError() {
            return error;
        }
    }

    class Finished extends Base {

        public enum Result {Defined, Canceled}

        private Result result;

        public Finished(int[] pin, Result result) {
            super(pin);
            this.result = result;
        }

        public Result getResult() {
            return result;
        }
    }
}
