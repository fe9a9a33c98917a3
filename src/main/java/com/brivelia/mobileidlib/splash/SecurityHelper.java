/*
 * Checks that the installed package is signed only by expected certificates and reports the result
 * as an RxJava Completable. performTamperChecks runs the signature check when subscribed, and
 * completes or fails with TamperDetectionException. SplashScreenViewModel turns that exception
 * into the nested TamperDetectionError state, which SplashScreenFragment renders as a blocking
 * dialog.
 */
package com.brivelia.mobileidlib.splash;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.brivelia.mobileidlib.viewmodel.ViewState;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

class SecurityHelper {
    /**
     * Used only to reach the PackageManager and this app's own package name.
     */
    private Context context;

    SecurityHelper(Context context) {
        this.context = context;
    }

    /**
     * fromCallable defers the check until subscription, so nothing runs when this Completable is
     * built. A mismatch becomes a new TamperDetectionException, and a failure inside the check
     * also arrives as TamperDetectionException, so subscribers see one error type either way.
     */
    public Completable performTamperChecks() {
        return Single.fromCallable(() -> isTamperDetected()).flatMapCompletable(b -> {
            if (b) {
                return Completable.error(new TamperDetectionException());
            }
            return Completable.complete();
        });
    }

    /**
     * Only the signature check feeds the result.
     */
    private boolean isTamperDetected() throws TamperDetectionException {
        return isSignatureError();
    }

    private boolean isSignatureError() throws TamperDetectionException {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);

            // Accepted Base64 SHA-256 digests of signing certificates. A signature passes only if
            // its digest equals one entry exactly.
            Set<String> validHashes = new HashSet<>();
            validHashes.add("DrpJnO6Aw1G+KkhIO4FN0rfnZd5Np6m2Bebk8RoEc0c=");
            validHashes.add("pwG7/KXonptiU/xi54u+tt09ekIK6H5Jy1chg8/bXxo=");

            // digest() resets the MessageDigest, so each signature in the loop is hashed on its
            // own and not chained to the one before.
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            Signature[] signatures = info.signatures;

            // Every signature must match. The first one that does not returns true at once. An
            // empty array skips the loop and returns false.
            for (Signature signature : signatures) {
                md.update(signature.toByteArray());
                final String currentSignature = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                if (!validHashes.contains(currentSignature)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            throw new TamperDetectionException(e);
        }
    }

    private boolean isInstallerError() throws TamperDetectionException {
        try {
            PackageManager manager = context.getPackageManager();
            String installerPackageName = manager.getInstallerPackageName(context.getPackageName());

            Log.d("SecurityHelper", "installer: " + installerPackageName);

            return installerPackageName == null || !installerPackageName.startsWith("com.android.vending");
        } catch (Exception e) {
            throw new TamperDetectionException(e);
        }
    }

    private boolean isDebuggable() throws TamperDetectionException {
        try {
            boolean isDebuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            Log.d("SecurityHelper", "debuggable: " + isDebuggable);
            return isDebuggable;
        } catch (Exception e) {
            throw new TamperDetectionException(e);
        }
    }

    /**
     * The no-argument form marks a signature mismatch. The wrapping form carries the exception
     * that stopped the check.
     */
    static class TamperDetectionException extends Exception {
        public TamperDetectionException() {
        }

        public TamperDetectionException(Throwable e) {
            super(e);
        }
    }

    /**
     * Declared here but implements SplashScreenViewState, so it can be posted to the splash state
     * LiveData and matched in the fragment's render.
     */
    static class TamperDetectionError extends ViewState.SimpleError implements SplashScreenViewState {
        public TamperDetectionError(Throwable e) {
            super(e);
        }
    }
}
