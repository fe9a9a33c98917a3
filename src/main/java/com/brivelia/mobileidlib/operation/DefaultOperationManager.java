/*
 * Retrieves an operation from the identity manager's pending queue or from the signature id in a
 * starter URL, and wraps it in a RetrievedOperation whose two callbacks release a shared
 * AtomicBoolean lock. The lock lets only one pending retrieval run at a time, while fromUrl takes
 * it without checking. The lock is released when the Maybe completes empty or errors, or later
 * when either RetrievedOperation callback runs. Both paths fetch through getOperation, which turns
 * a missing operation, or one that already has a result, into an empty Maybe after logging it.
 */
package com.brivelia.mobileidlib.operation;

import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.esigp.OperationNotFoundException;
import com.brivelia.identity.operation.Operation;
import com.brivelia.mobileidlib.identitymanager.OperationStarterUrl;
import com.brivelia.mobileidlib.identitymanager.RxWrappers;
import com.brivelia.mobileidlib.logs.Logger;

import io.reactivex.Maybe;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DefaultOperationManager implements OperationManager {
    private IdentityManager identityManager;
    private static String ComponentName = "DefaultOperationManager";
    private Logger logger;

    private AtomicBoolean locked;

    @Inject
    public DefaultOperationManager(IdentityManager identityManager, Logger logger) {
        this.identityManager = identityManager;
        this.locked = new AtomicBoolean(false);
        this.logger = logger;
    }

    @Override
    public Maybe<RetrievedOperation> fromPending() {
        // compareAndSet claims the lock only if it is free. A second call while an operation is
        // outstanding yields empty without touching the lock, so the first holder keeps it.
        // doOnComplete fires only when nothing is emitted, so an emitted operation keeps the lock
        // until one of its callbacks calls unlock.
        return Maybe.defer(() ->
                locked.compareAndSet(false, true)
                        ? getPending().flatMap(this::getOperation)
                                .doOnComplete(() -> locked.set(false))
                        : Maybe.<Operation>empty())

                .map(operation -> new RetrievedOperation(operation, activity -> unlock(false),
                                activity -> unlock(false)))
                .doOnError(e -> locked.set(false));
    }

    @Override
    public Maybe<RetrievedOperation> fromUrl(OperationStarterUrl starterUrl) {
        return Maybe.defer(() -> {
            // Set without checking, so a URL-started operation proceeds even while a pending one
            // holds the lock.
            locked.set(true);
            return getOperation(starterUrl.getSignatureId());
        })
                .doOnComplete(() -> locked.set(false))
                .map(operation -> new RetrievedOperation(operation,
                        activity -> unlock(starterUrl.successfulAction(activity)),
                        activity -> unlock(starterUrl.failureActions(activity)))
                )
                .doOnError(e -> locked.set(false));
    }

    private Maybe<String> getPending() {
        logger.log(ComponentName,"PendingOperationsStarted");

        return RxWrappers.maybe(identityManager.operations()::getPending);
    }

    private Maybe<Operation> getOperation(String operationId) {
        logger.log(ComponentName, "GetOperationStarted");

        return RxWrappers.<Operation>single(l -> identityManager.operations().get(operationId, l))
                .flatMapMaybe(o -> o.getResult() == null ? Maybe.just(o) : silentError("OperationWithResult"))
                .onErrorResumeNext(e -> {
                    if (e instanceof OperationNotFoundException)
                        return silentError("OperationNotFound");
                    else
                        return Maybe.error(e);
                });
    }

    private Maybe<Operation> silentError(String logId) {
        logger.log(ComponentName, logId);
        return Maybe.empty();
    }

    private boolean unlock(boolean result) {
        locked.set(false);
        return result;
    }
}
