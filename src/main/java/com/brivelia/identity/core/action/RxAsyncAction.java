/*
 * Exposes cancellation of an Rx subscription as an AsyncAction: cancel disposes the held
 * Disposable.
 */
package com.brivelia.identity.core.action;

import com.brivelia.identity.action.AsyncAction;

import io.reactivex.disposables.Disposable;

public class RxAsyncAction implements AsyncAction {

    private Disposable disposable;

    public RxAsyncAction(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void cancel() {
        disposable.dispose();
    }
}
