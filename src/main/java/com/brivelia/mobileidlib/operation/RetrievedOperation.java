package com.brivelia.mobileidlib.operation;

import android.app.Activity;

import com.brivelia.identity.operation.Operation;

/**
 * An operation and what to do once it has been attended.
 */
public class RetrievedOperation {

    /**
     * Returns true when it took over what follows, e.g. returned to the calling application.
     */
    public interface Callback {
        boolean run(Activity activity);
    }

    private Operation operation;
    private Callback onSuccess;
    private Callback onFailure;

    public RetrievedOperation(Operation operation, Callback onSuccess, Callback onFailure) {
        this.operation = operation;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public Operation getOperation() {
        return operation;
    }

    /**
     * To call once the operation was executed or canceled. False means the caller shows what
     * follows.
     */
    public boolean onSuccess(Activity activity) {
        return onSuccess.run(activity);
    }

    /**
     * To call once the operation failed. False means the caller shows what follows.
     */
    public boolean onFailure(Activity activity) {
        return onFailure.run(activity);
    }
}
