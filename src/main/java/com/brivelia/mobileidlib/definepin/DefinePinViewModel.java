/*
 * Runs PIN definition: digits arrive one at a time into a four-digit first entry and then a
 * four-digit confirmation, held as an immutable DefiningPin in the inherited state LiveData and
 * replaced on each change. When the confirmation fills, verifyPin compares and rates the PIN on
 * the computation scheduler and posts the outcome as a new state on the UI scheduler.
 * setPinManager must be called first, because it supplies the Password store and opens input;
 * until then addNumber and deleteNumber do nothing. errorProcessed reopens input after an outcome.
 */
package com.brivelia.mobileidlib.definepin;

import androidx.lifecycle.MutableLiveData;

import com.brivelia.identity.password.Password;
import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.SchedulerProvider;
import com.brivelia.mobileidlib.definepin.DefinePinState.DefiningPin;
import com.brivelia.mobileidlib.definepin.DefinePinState.Finished;
import com.brivelia.mobileidlib.definepin.DefinePinState.MismatchedPins;
import com.brivelia.mobileidlib.definepin.DefinePinState.SetPinError;
import com.brivelia.mobileidlib.definepin.DefinePinState.StrictPinPolicyViolation;
import com.brivelia.mobileidlib.definepin.DefinePinState.WeakPin;
import com.brivelia.mobileidlib.definepin.pinquality.PinQualityVerifier;
import com.brivelia.mobileidlib.util.ArrayUtils;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class DefinePinViewModel extends BaseViewModel {

    private PinQualityVerifier pinQualityVerifier;
    private SchedulerProvider schedulerProvider;
    /**
     * Set through setPinManager, not the constructor; receives the PIN bytes once a PIN is
     * accepted.
     */
    private Password pinManager;

    @Inject
    public DefinePinViewModel(
            PinQualityVerifier pinQualityVerifier, SchedulerProvider schedulerProvider) {
        this.pinQualityVerifier = pinQualityVerifier;
        this.schedulerProvider = schedulerProvider;
        this.state = new MutableLiveData<>();
    }

    public void setPinManager(Password pinManager) {
        this.pinManager = pinManager;
        this.state.setValue(new DefiningPin());
    }

    /**
     * Returns -1 when input is not open, otherwise the digits typed across both entries, 0 to 8.
     * Verification starts only when this digit completes the confirmation: once both entries are
     * full, add returns the same object, the identity check fails and no second run begins.
     * Example: first entry [1,2,3,4], confirmation [1,2,3] and number 4 give a confirmation of
     * length 4, start verifyPin and return 8.
     */
    public int addNumber(int number) {
        if (!(this.state.getValue() instanceof DefiningPin)) {
            return -1;
        }

        DefiningPin definingPinCurrent = this.state.getValue().<DefiningPin>typed();
        DefiningPin definingPinAdd = this.add(definingPinCurrent, number);
        // Published before verification, so observers see the full entry first and get the verdict
        // later as a separate state.
        this.state.setValue(definingPinAdd);
        if (definingPinAdd != definingPinCurrent && definingPinAdd.getPin2().length == 4) {
            this.verifyPin(definingPinAdd);
        }
        return definingPinAdd.getPin().length + definingPinAdd.getPin2().length;
    }



    public void deleteNumber() {
        if (!(this.state.getValue() instanceof DefiningPin)) {
            return;
        }
        this.state.setValue(this.remove(this.state.getValue().<DefiningPin>typed()));
    }

    public void errorProcessed() {
        this.state.setValue(new DefiningPin());
    }

    /**
     * Expects the state to be WeakPin; stores that PIN despite its rating and ends with Finished
     * Defined, or with SetPinError if storing throws.
     */
    public void weakPinAccepted() {
        final int[] pin = this.state.getValue().<WeakPin>typed().getPin();

        Single
                .fromCallable(() ->  {
                    pinManager.set(ArrayUtils.toBytes(pin));
                    return new Finished(pin, Finished.Result.Defined);
                })
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        state -> this.state.setValue(state),
                        throwable -> this.state.setValue(new SetPinError(pin, throwable)));
    }

    public void canceled() {
        this.state.setValue(new Finished(((DefinePinState) this.state.getValue()).getPin(), Finished.Result.Canceled));
    }

    /**
     * Entries that differ give MismatchedPins and are not rated. A VALID rating stores the PIN and
     * finishes; WEAK returns WeakPin without storing, leaving the choice to weakPinAccepted;
     * INVALID gives StrictPinPolicyViolation. Any exception, such as one from the store, becomes
     * SetPinError.
     */
    private void verifyPin(DefiningPin definingPin) {
        final int[] pin = definingPin.getPin();
        final int[] pin2 = definingPin.getPin2();

        Single
                .fromCallable(new Callable<DefinePinState>() {
                    @Override
                    public DefinePinState call() throws Exception {
                        if (!Arrays.equals(pin, pin2)) {
                            return new MismatchedPins(pin);
                        }

                        switch (pinQualityVerifier.verifyPin(ArrayUtils.asList(pin))) {
                            case VALID:
                                pinManager.set(ArrayUtils.toBytes(pin));
                                return new Finished(pin, Finished.Result.Defined);
                            case WEAK:
                                return new WeakPin(pin);
                            case INVALID:
                                return new StrictPinPolicyViolation(pin);
                        }

                        return null;
                    }
                })
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        result -> this.state.setValue(result),
                        throwable -> this.state.setValue(new SetPinError(pin, throwable)));
    }

    /**
     * Fills the first entry up to four digits, then the confirmation; with both full it returns
     * the given object unchanged, which addNumber relies on.
     */
    private DefiningPin add(DefiningPin defining, int number) {
        int[] pin = defining.getPin();
        int[] pin2 = defining.getPin2();

        if (pin.length < 4) {
            return new DefiningPin(ArrayUtils.append(pin, number), pin2);
        }
        else if (pin2.length < 4) {
            return new DefiningPin(pin, ArrayUtils.append(pin2, number));
        }

        return defining;
    }

    /**
     * Mirror of add: drops the last digit of the confirmation first, then of the first entry; with
     * both empty it returns the input unchanged.
     */
    private DefiningPin remove(DefiningPin defining) {
        int[] pin = defining.getPin();
        int[] pin2 = defining.getPin2();

        if (pin2.length > 0) {
            return new DefiningPin(pin, ArrayUtils.remove(pin2));
        }
        else if (pin.length > 0) {
            return new DefiningPin(ArrayUtils.remove(pin), pin2);
        }

        return defining;
    }
}
