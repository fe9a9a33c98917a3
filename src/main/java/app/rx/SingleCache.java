/*
 * Subscribes to a source Single lazily, on the first subscription, caches its success value and
 * replays it to every later subscriber. Each subscriber is wrapped in a CacheObserver and added to
 * the observers array by a compare-and-set retry loop. The subscriber whose add replaces
 * EMPTY_OBSERVERS subscribes this cache to the source. onSuccess stores the value and swaps in
 * TERMINATED, so later subscribers get the value directly. onError swaps back to EMPTY_OBSERVERS,
 * so a later subscriber retries the source.
 */
package app.rx;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * State lives in observers: EMPTY_OBSERVERS means no source subscription is pending, any other
 * array holds the subscribers, possibly none, waiting on one, and TERMINATED means value is cached.
 */
public class SingleCache<T> extends Single<T> implements SingleObserver<T> {

    /**
     * First means the caller must subscribe to the source, NotFirst means a source subscription is
     * already pending, and NotAdded means the value is already cached.
     */
    private enum AddResult {
        First,
        NotFirst,
        NotAdded
    }

    private SingleSource<? extends T> source;

    private AtomicReference<CacheObserver<T>[]> observers;

    private T value;

    public SingleCache(SingleSource<? extends T> source) {
        this.source = source;
        this.observers = new AtomicReference<>(EMPTY_OBSERVERS);
    }

    private void removeObserver(CacheObserver<T> observer) {
        // Copy-on-write retry loop: it builds an array without the observer and retries if another
        // thread changed the array meanwhile. It returns unchanged when the array is empty
        // (including TERMINATED) or does not hold the observer.
        while (true) {
            CacheObserver<T>[] observers = this.observers.get();
            int numberObservers = observers.length;
            if (numberObservers == 0)
                return;
            int index = -1;
            for (int i = 0; i < numberObservers; i++) {
                if (observers[i] == observer) {
                    index = i;
                    break;
                }
            }
            if (index < 0)
                return;

            CacheObserver[] newObservers;
            if (numberObservers == 1) {
                // A fresh empty array, not EMPTY_OBSERVERS, since the source subscription is still pending.
                newObservers = new CacheObserver[0];
            } else {
                newObservers = new CacheObserver[numberObservers - 1];
                System.arraycopy(observers, 0, newObservers, 0, index);
                // For example, removing index 1 of 3 copies element 0, then moves element 2 into
                // slot 1, leaving 2 elements.
                System.arraycopy(observers, index + 1,newObservers, index, numberObservers - index - 1);
            }
            if (this.observers.compareAndSet(observers, newObservers))
                break;
        }
    }

    /**
     * These states are told apart by reference identity, not by length, so the two empty arrays
     * must stay distinct instances.
     */
    private static final CacheObserver[] EMPTY_OBSERVERS = new CacheObserver[0];
    private static final CacheObserver[] TERMINATED = new CacheObserver[0];

    @Override
    public void onSubscribe(Disposable d) {

    }

    // Errors are not cached: the next subscriber subscribes to the source again.
    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable t) {
        // getAndSet empties the array atomically, so each waiting subscriber gets the error once;
        // subscribers that were already disposed are skipped.
        for(CacheObserver<T> observer:observers.getAndSet(EMPTY_OBSERVERS)) {
            if (!observer.isDisposed())
                observer.downstream.onError(t);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(T t) {
        // The value is written before TERMINATED is published, so a subscriber that sees
        // TERMINATED reads the stored value.
        this.value = t;
        for(CacheObserver<T> observer:observers.getAndSet(TERMINATED)) {
            if (!observer.isDisposed())
                observer.downstream.onSuccess(t);
        }
    }

    @Override
    protected void subscribeActual(final SingleObserver<? super T> observer) {
        CacheObserver cacheObserver = new CacheObserver(observer, this);
        // onSubscribe runs before the add, so the downstream can dispose while the cache observer
        // is not yet in the array.
        observer.onSubscribe(cacheObserver);

        AddResult result = addObserver(cacheObserver);

        if (result == AddResult.NotAdded) {
            observer.onSuccess(value);
            return;
        }

        // A dispose during onSubscribe found nothing to remove, so the observer is removed again
        // here, after it was added.
        if (cacheObserver.isDisposed()) {
            removeObserver(cacheObserver);
        }

        // Only the subscriber that replaced EMPTY_OBSERVERS subscribes to the source.
        if (result == AddResult.First)
            source.subscribe(this);
    }

    private AddResult addObserver(CacheObserver<T> observer) {
        while (true) {
            CacheObserver<T>[] existingObservers = observers.get();
            if (existingObservers == TERMINATED)
                return AddResult.NotAdded;
            int numberExisting = existingObservers.length;
            // For example, with two waiting observers copyOf yields length 3, and the new observer
            // takes slot 2.
            CacheObserver<T>[] newObservers = Arrays.copyOf(existingObservers, numberExisting + 1);
            newObservers[numberExisting] = observer;
            if (observers.compareAndSet(existingObservers, newObservers))
                return existingObservers == EMPTY_OBSERVERS ?
                        AddResult.First : AddResult.NotFirst;
        }
    }

    /**
     * The inherited boolean is the disposed flag; parent is used to detach from the array on
     * dispose.
     */
    private static final class CacheObserver<T> extends AtomicBoolean implements Disposable {

        private final SingleObserver<? super T> downstream;

        private final SingleCache<T> parent;

        public CacheObserver(SingleObserver<? super T> actual, SingleCache<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            // compareAndSet lets only the first dispose call remove the observer; repeated calls
            // do nothing.
            if (compareAndSet(false, true)) {
                parent.removeObserver(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }

}
