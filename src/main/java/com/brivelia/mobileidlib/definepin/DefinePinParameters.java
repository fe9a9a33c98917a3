package com.brivelia.mobileidlib.definepin;

import com.brivelia.identity.password.Password;

import io.reactivex.CompletableEmitter;

/**
 * Pairs the emitter that receives the outcome of the PIN definition with the Password that
 * stores the new PIN.
 */
public class DefinePinParameters {
    private CompletableEmitter mEmitter;
    private Password mPinManager;

    public DefinePinParameters(CompletableEmitter emitter, Password pinManager) {
        mEmitter = emitter;
        mPinManager = pinManager;
    }

    public Password getPinManager() {
        return mPinManager;
    }

    public CompletableEmitter getEmitter() {
        return mEmitter;
    }
}
