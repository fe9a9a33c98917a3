/*
 * Adapts separate callbacks into one ExecuteOperationListener: the static builders wrap a void
 * success/failure listener and a credentials listener in an anonymous implementation that forwards
 * each callback to the matching delegate.
 */
package com.brivelia.identity.operation;

import com.brivelia.identity.action.ActionHandle;
import com.brivelia.identity.action.CredentialsValidationListener;
import com.brivelia.identity.action.FailureListener;
import com.brivelia.identity.action.VoidActionListener;
import com.brivelia.identity.action.VoidSuccessListener;
import com.brivelia.identity.identity.Identity;

public interface ExecuteOperationListener extends VoidActionListener, CredentialsValidationListener {

    /**
     * First combines the success and failure lambdas with VoidActionListener.build, then hands the
     * result to the two-argument builder.
     */
    static ExecuteOperationListener build(VoidSuccessListener successListener, FailureListener failureListener, CredentialsValidationListener credentialsValidationListener) {
        return build(VoidActionListener.build(successListener, failureListener), credentialsValidationListener);
    }

    static ExecuteOperationListener build(VoidActionListener voidListener, CredentialsValidationListener credentialsListener) {
        // Holds no state of its own beyond the captured delegates, so a delegate that is null
        // makes its callback throw a NullPointerException when it fires.
        return new ExecuteOperationListener() {
            @Override
            public void onCredentialsRequest(Identity identity, ActionHandle actionHandle) {
                credentialsListener.onCredentialsRequest(identity, actionHandle);
            }

            @Override
            public void onFailure(Throwable t) {
                voidListener.onFailure(t);
            }

            @Override
            public void onSuccess() {
                voidListener.onSuccess();
            }
        };
    }
}
