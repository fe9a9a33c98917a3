/*
 * Drives the splash screen as a state machine on a LiveData of SplashScreenViewState. start merges
 * a minimum-time timer with the initialization chain: app initialization, then an optional root
 * check, then the signature tamper check. It then reports whether any identity exists. The work
 * runs on the computation scheduler and states are posted on the ui scheduler. stateForError maps
 * each failure to an error state. The fragment calls back through errorProcessed or
 * initializationUnRecoverableErrorProcessed to leave those states.
 */
package com.brivelia.mobileidlib.splash;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.store.NotMatchingIdentitiesOnServerException;
import com.brivelia.mobileidlib.ApplicationInitializer;
import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.SchedulerProvider;
import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;
import com.brivelia.mobileidlib.identitymanager.RxWrappers;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class SplashScreenViewModel extends BaseViewModel {

    private ApplicationInitializer applicationInitializer;
    private IdentityManager identityManager;
    private ApplicationOptions applicationOptions;
    private SchedulerProvider schedulers;
    /**
     * The subscription from the latest start call. cancel disposes it, and start overwrites it.
     */
    private Disposable initialization;
    private Context context;

    @Inject
    public SplashScreenViewModel(
            Context context,
            ApplicationInitializer applicationInitializer,
            ApplicationOptions applicationOptions,
            IdentityManager identityManager,
            SchedulerProvider schedulers) {
        this.applicationInitializer = applicationInitializer;
        this.identityManager = identityManager;
        this.applicationOptions = applicationOptions;
        this.schedulers = schedulers;
        this.context = context;

        this.state = new MutableLiveData<>();
        // The initial Idle value gives an observer a state as soon as it subscribes, before start
        // runs.
        state.setValue(new SplashScreenViewState.Idle());
    }

    public void start() {
        // The Single runs only after every merged part completes. It yields true when the identity
        // list is not empty, so an existing identity leads to CredentialsCreated.
        initialization = initializeApplication().toSingle(
                () -> !identityManager.identities().get().isEmpty()
        ).subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribe(
                        ok -> state.setValue(
                                ok ? new SplashScreenViewState.CredentialsCreated()
                                        : new SplashScreenViewState.CredentialsNotCreated()
                        ),
                        e -> state.setValue(stateForError(e))
                );
    }

    public void cancel() {
        // The null check covers a cancel that comes before any start.
        if (initialization != null) {
            initialization.dispose();
        }
    }

    public void errorProcessed() {
        state.setValue(new SplashScreenViewState.Idle());
    }

    public void initializationUnRecoverableErrorProcessed() {
        state.setValue(new SplashScreenViewState.CredentialsNotCreated());
    }

    /**
     * The checks run in order and the first match wins. For example, a RootDetectionException
     * becomes RootDetectionError, and an exception that matches no check becomes GeneralError.
     */
    private static SplashScreenViewState stateForError(Throwable e) {
        if (e instanceof NotMatchingIdentitiesOnServerException) {
            return new SplashScreenViewState.InitializationUnRecoverableError(e);
        }
        if (e instanceof ApplicationInitializer.RecoverableErrorException) {
            // The wrapper is unwrapped, so the error handler receives the underlying cause and not
            // the wrapper.
            return new SplashScreenViewState.InitializationRecoverableError(e.getCause());
        }
        if (e instanceof RootDetectionException) {
            return new SplashScreenViewState.RootDetectionError(e);
        }
        if (e instanceof SecurityHelper.TamperDetectionException) {
            return new SecurityHelper.TamperDetectionError(e);
        }
        return new SplashScreenViewState.GeneralError(e);
    }

    private Completable initializeApplication() {
        // Shared between the timer and the initialization branch, so only the first of the two to
        // finish decides whether InitializingApplication is posted.
        AtomicBoolean ended = new AtomicBoolean(false);

        // Example with a minimum of 2000 ms. If init ends at 500 ms, ended is already true when
        // the timer fires, no state is posted, and the merge completes at 2000 ms. If init takes
        // 3000 ms, InitializingApplication is posted at 2000 ms.
        Completable timeout =
                Completable.timer(
                        applicationOptions.getMinimumSplashScreenTime(),
                        TimeUnit.MILLISECONDS,
                        schedulers.computation())
                        .observeOn(schedulers.ui())
                        .doOnTerminate(() -> {
                            if (ended.compareAndSet(false, true)) {
                                state.setValue(new SplashScreenViewState.InitializingApplication());
                            }
                        });

        Completable init = applicationInitializer.initialize();

        Completable switchOnAndroidSavedState;
        // The root check runs only when the option is on, and only after initialization succeeds.
        if (applicationOptions.isSecurityChecks()) {
            switchOnAndroidSavedState = init.andThen(performSecurityChecks());
        } else {
            switchOnAndroidSavedState = init;
        }

        // The tamper check is appended whether or not the option is on. mergeArray fails as soon
        // as either part fails and disposes the other, so an error can appear before the minimum
        // time.
        return Completable.mergeArray(
                timeout,
                switchOnAndroidSavedState
                        .andThen(new SecurityHelper(context).performTamperChecks()).
                        doOnTerminate(() -> ended.set(true))
        );
    }

    /**
     * A rooted result turns into a RootDetectionException, and a false result completes normally.
     */
    private Completable performSecurityChecks() {
        return RxWrappers.<Boolean>single(
                c -> identityManager.security().isRooted(c)
        ).flatMapCompletable(rooted -> {
            if (rooted) {
                return Completable.error(new RootDetectionException());
            } else {
                return Completable.complete();
            }
        });
    }

    /**
     * Raised only by performSecurityChecks. stateForError maps it to RootDetectionError.
     */
    public static class RootDetectionException extends Exception {
    }

}
