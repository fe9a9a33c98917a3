/*
 * Adapters that turn listener-based identity actions into RxJava Single, Maybe and Completable.
 * Each subscription calls the given function with a listener wired to its own emitter, then
 * registers the returned action's cancel as the emitter's cancellable.
 */
package com.brivelia.mobileidlib.identitymanager;

import com.brivelia.identity.action.ActionListener;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.action.VoidActionListener;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Turns the IdentityManager's listener-based actions into Rx types. The action starts on
 * subscription and is cancelled when the subscription is disposed.
 */
public class RxWrappers {

    /**
     * RxJava's Single emitter turns onSuccess(null) into a NullPointerException error.
     */
    public static <T> Single<T> single(Function<ActionListener<T>, AsyncAction> action) {
        return Single.create(emitter -> {
            AsyncAction running = action.apply(ActionListener.build(emitter::onSuccess, emitter::onError));
            emitter.setCancellable(running::cancel);
        });
    }

    /**
     * A null result completes the Maybe empty.
     */
    public static <T> Maybe<T> maybe(Function<ActionListener<T>, AsyncAction> action) {
        return Maybe.create(emitter -> {
            AsyncAction running = action.apply(ActionListener.build(
                    result -> {
                        // Example: an action that reports null ends the Maybe with onComplete and
                        // no value, so a downstream switchIfEmpty or defaultIfEmpty applies.
                        if (result == null) {
                            emitter.onComplete();
                        } else {
                            emitter.onSuccess(result);
                        }
                    },
                    emitter::onError));
            emitter.setCancellable(running::cancel);
        });
    }

    public static Completable completable(Function<VoidActionListener, AsyncAction> action) {
        return Completable.create(emitter -> {
            // The listener carries no value; success completes the Completable.
            AsyncAction running = action.apply(VoidActionListener.build(emitter::onComplete, emitter::onError));
            emitter.setCancellable(running::cancel);
        });
    }
}
