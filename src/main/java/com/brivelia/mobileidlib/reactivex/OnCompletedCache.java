/*
 * Shares one subscription to a Completable source among many observers and remembers a successful
 * completion. The first subscriber starts the source. Later subscribers join the same
 * copy-on-write array of CacheDisposable entries, held in an AtomicReference and changed only by
 * compareAndSet retry loops. Completion swaps in TERMINATED, so anyone subscribing afterwards
 * completes at once. An error is passed to the current observers and resets the array to EMPTY, so
 * the next subscriber runs the source again.
 */
package com.brivelia.mobileidlib.reactivex;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class OnCompletedCache extends Completable implements CompletableObserver {
    /**
     * EMPTY, UNOBSERVED and TERMINATED are all zero-length arrays. They are told apart only by
     * identity, so compare them with == and never replace any of them with a new empty array.
     * UNOBSERVED marks a running source whose observers have all been removed.
     */
    private static final CacheDisposable[] EMPTY = new CacheDisposable[0];
    private static final CacheDisposable[] UNOBSERVED = new CacheDisposable[0];
    private static final CacheDisposable[] TERMINATED = new CacheDisposable[0];
    private CompletableSource source;
    private AtomicReference<CacheDisposable[]> observers;

    public OnCompletedCache(CompletableSource source) {
        this.source = source;
        observers = new AtomicReference<CacheDisposable[]>(EMPTY);
    }

    @Override
    protected void subscribeActual(final CompletableObserver observer) {
        // The disposable is handed out before it joins the array. A dispose called inside
        // onSubscribe therefore finds nothing to remove, and the check after addObserver catches
        // that case.
        CacheDisposable disposable = new CacheDisposable(observer, this);
        observer.onSubscribe(disposable);
        AdditionResult result = addObserver(disposable);
        if (result == AdditionResult.NotAdded) {
            observer.onComplete();
            return;
        }
        if (disposable.isDisposed()) {
            removeObserver(disposable);
        }
        // Only the subscriber that finds the list EMPTY starts the source. After an error resets
        // the list to EMPTY, the next subscriber is First again.
        if (result == AdditionResult.First) {
            source.subscribe(this);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        // getAndSet takes the snapshot and closes the array in one step. A concurrent addObserver
        // either lands in this snapshot or sees TERMINATED and completes the observer itself, so
        // no observer is missed.
        for (CacheDisposable disposable : observers.getAndSet(TERMINATED)) {
            if (!disposable.isDisposed()) {
                disposable.downstream.onComplete();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Resetting to EMPTY rather than TERMINATED means the error is not cached.
        for (CacheDisposable disposable : observers.getAndSet(EMPTY)) {
            if (!disposable.isDisposed()) {
                disposable.downstream.onError(e);
            }
        }
    }

    /**
     * Retries until compareAndSet succeeds on an unchanged array. Example: with [a] present,
     * adding b publishes [a, b] and returns NotFirst. Coming from UNOBSERVED also returns
     * NotFirst, because only EMPTY is matched by identity, so a source left running is not
     * subscribed twice.
     */
    private AdditionResult addObserver(CacheDisposable observer) {
        while (true) {
            CacheDisposable[] currentCacheDisposableArray = observers.get();
            if (currentCacheDisposableArray == TERMINATED) {
                return AdditionResult.NotAdded;
            }
            int n = currentCacheDisposableArray.length;
            CacheDisposable[] newObservers = Arrays.copyOf(currentCacheDisposableArray, n + 1);
            newObservers[n] = observer;
            if (observers.compareAndSet(currentCacheDisposableArray, newObservers)) {
                return currentCacheDisposableArray == EMPTY ? AdditionResult.First : AdditionResult.NotFirst;
            }
        }
    }

    private void removeObserver(CacheDisposable observer) {
        while (true) {
            CacheDisposable[] currentCacheDisposableArray = observers.get();
            int n = currentCacheDisposableArray.length;
            // Covers EMPTY, UNOBSERVED and TERMINATED, so disposing after termination changes nothing.
            if (n == 0) {
                return;
            }
            int index = -1;
            for (int i = 0; i < n; i++) {
                if (currentCacheDisposableArray[i] == observer) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return;
            }

            CacheDisposable[] newObservers;
            if (n == 1) {
                newObservers = UNOBSERVED;
            } else {
                // Example: removing index 1 from [a, b, c] copies [a] and then [c], giving [a, c].
                newObservers = new CacheDisposable[n - 1];
                System.arraycopy(currentCacheDisposableArray, 0, newObservers, 0, index);
                System.arraycopy(currentCacheDisposableArray, index + 1, newObservers, index, n - index - 1);
            }
            if (observers.compareAndSet(currentCacheDisposableArray, newObservers)) {
                return;
            }
        }
    }

    private enum AdditionResult {
        First, NotFirst, NotAdded
    }

    /**
     * The boolean flips from false to true only once, so removeObserver runs at most once per
     * subscriber, however often dispose is called.
     */
    private static final class CacheDisposable extends AtomicBoolean implements Disposable {
        private final CompletableObserver downstream;
        private final OnCompletedCache parent;

        public CacheDisposable(CompletableObserver actual, OnCompletedCache parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public boolean isDisposed() {
            return get();
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) {
                parent.removeObserver(this);
            }
        }
    }
}
