/*
 * Bridges an RxJava CompletableEmitter to an ActionHandle, so the handle's decision settles the
 * pending Completable.
 */
package com.brivelia.identity.core.action;

import com.brivelia.identity.action.ActionException;
import com.brivelia.identity.action.ActionHandle;

import io.reactivex.CompletableEmitter;

public class ActionHandleFactory {

    public static ActionHandle toActionHandle(final CompletableEmitter emitter) {
        return new ActionHandle() {
            @Override
            public void proceed() {
                emitter.onComplete();
            }

            @Override
            public void cancel() {
                // Cancelling signals an error with ActionException instead of completing, so
                // subscribers see a failure.
                emitter.onError(new ActionException());
            }
        };
    }
}
