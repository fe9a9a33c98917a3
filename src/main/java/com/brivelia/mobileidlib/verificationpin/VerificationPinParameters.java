/*
 * Pair passed to the PIN screen, with no setters: the emitter that receives the verification
 * result and the Password object that checks the typed digits.
 */
package com.brivelia.mobileidlib.verificationpin;

import com.brivelia.identity.password.Password;

import io.reactivex.CompletableEmitter;

public class VerificationPinParameters {
    private CompletableEmitter mEmitter;
    private Password mPinManager;

    public VerificationPinParameters(CompletableEmitter emitter, Password pinManager) {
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
