/*
 * Holds the PIN entry state and checks the PIN. setPinManager starts entry with no digits.
 * addNumber and deleteNumber change the digits only while the state is EnteringPin, and the fourth
 * digit triggers a check through the Password object. A correct PIN ends with Validated; a wrong
 * one gives WrongPin until three failed attempts, then MaxAttemptsReached; an exception thrown
 * during the check becomes an Error state.
 */
package com.brivelia.mobileidlib.verificationpin;

import androidx.lifecycle.MutableLiveData;

import com.brivelia.identity.password.Password;
import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.util.ArrayUtils;
import com.brivelia.mobileidlib.verificationpin.VerificationPinViewState.EnteringPin;
import com.brivelia.mobileidlib.verificationpin.VerificationPinViewState.Error;
import com.brivelia.mobileidlib.verificationpin.VerificationPinViewState.Finished;
import com.brivelia.mobileidlib.verificationpin.VerificationPinViewState.WrongPin;

import javax.inject.Inject;

public class VerificationPinViewModel extends BaseViewModel {
    private static String ComponentName = "VerificationPinViewModel";

    private Password pinManager;
    private Logger logger;

    @Inject
    public VerificationPinViewModel(Logger logger) {
        this.logger = logger;
        this.state = new MutableLiveData<>();
    }

    public void setPinManager(Password pinManager) {
        this.pinManager = pinManager;

        state.setValue(new EnteringPin(new int[0]));
    }

    public void cancel() {
        // Cancel acts only while digits are being entered, so a finished state or a dialog state
        // is never overwritten by Canceled.
        if (getEnteringPinState() == null) return;

        state.setValue(Finished.Canceled);
    }

    public int addNumber(int number) {
        EnteringPin enteringPinState = getEnteringPinState();

        if (enteringPinState == null) return -1;

        int[] pin = enteringPinState.getPin();

        if (pin.length == 4) return -2;

        int[] newPin = ArrayUtils.append(pin, number);

        // The four-digit state is published before the check so the last circle is drawn filled,
        // even though the check then replaces the state.
        state.setValue(new EnteringPin(newPin));

        VerificationPinViewState nextState = newPin.length == 4 ? verifyPin(newPin) : new EnteringPin(newPin);

        state.setValue(nextState);

        return newPin.length;
    }

    public void deleteNumber() {
        EnteringPin enteringPinState = getEnteringPinState();

        if (enteringPinState == null) return;

        int[] pin = enteringPinState.getPin();

        if (pin.length == 0) return;

        int[] newPin = ArrayUtils.remove(pin);

        state.setValue(new EnteringPin(newPin));
    }

    public void errorProcessed() {
        state.setValue(new EnteringPin(new int[0]));
    }

    private VerificationPinViewState verifyPin(int[] pin) {
        try {
            // The digits are converted to bytes for the Password check. Any exception, including
            // one from getFailedAttempts, becomes an Error state instead of reaching the key
            // handler.
            return pinManager.verify(ArrayUtils.toBytes(pin)) ? Finished.Validated : invalidPinStates();
        } catch (Exception ex) {
            return new Error(ex);
        }
    }

    private VerificationPinViewState invalidPinStates() {
        int attempts = pinManager.getFailedAttempts();

        logger.log(ComponentName, new LogMessageBuilder("WrongPinInserted")
                .put("attempt", String.valueOf(attempts))
                .put("maxAttempts", String.valueOf(3))
                .build());

        // With the limit of three, 1 or 2 failures give WrongPin(1) or WrongPin(2), and the third
        // failure ends the screen with MaxAttemptsReached.
        return attempts < 3 ? new WrongPin(attempts) : Finished.MaxAttemptsReached;
    }

    private EnteringPin getEnteringPinState() {
        return state.getValue().safeTyped(EnteringPin.class);
    }
}
