/*
 * Runs identity synchronization through IdentityManager as a deferred Single, skipping it while a
 * cached expiry time has not passed. synchronize checks the cache on each subscription, then
 * either returns an empty list or calls doSynchronization, which runs the manager's synchronize
 * and replaces the cache on success. Connection and server failures become an empty list, while
 * other errors reach the subscriber.
 */
package com.brivelia.mobileidlib.identitymanager;

import static com.brivelia.mobileidlib.logs.AppLogs.DO_SYNCHRONIZATION;
import static com.brivelia.mobileidlib.logs.AppLogs.SYNCHRONIZATION_BEGIN;
import static com.brivelia.mobileidlib.logs.AppLogs.SYNCHRONIZATION_ERROR;
import static com.brivelia.mobileidlib.logs.AppLogs.SYNCHRONIZATION_FINISHED;

import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.http.ConnectionException;
import com.brivelia.identity.http.ServerException;
import com.brivelia.identity.identity.IdentityInfo;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.logs.Logger;

import io.reactivex.Single;

import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IdentitiesSynchronizer {
    private static String ComponentName = "IdentitiesSynchronizer";
    /**
     * Seconds an empty result stays valid; CachedValue multiplies it by 1000 because Date counts
     * milliseconds, giving 300000 ms.
     */
    private static long CACHE_EXPIRATION_TIME = 300; //5min * 60s = 300s
    private IdentityManager identityManager;
    private CachedValue cache;
    private Logger logger;

    @Inject
    public IdentitiesSynchronizer(IdentityManager identityManager, Logger logger) {
        this.identityManager = identityManager;
        // Starts out expired, so the first synchronize call always runs doSynchronization.
        this.cache = CachedValue.INVALID;
        this.logger = logger;
    }

    public Single<Iterable<IdentityInfo>> synchronize(boolean shouldForceSynchronization) {
        // defer makes the log and cache check happen at each subscription, not when synchronize is
        // called.
        return Single.defer(() -> {
            logger.log(ComponentName, SYNCHRONIZATION_BEGIN);

            // A skipped run returns the same empty list as a tolerated error.
            boolean useCache = !shouldForceSynchronization && cache.isValid();
            return useCache ? Single.just(Collections.emptyList()) : doSynchronization();
        });
    }

    private Single<Iterable<IdentityInfo>> doSynchronization() {
        logger.log(ComponentName, DO_SYNCHRONIZATION);

        return RxWrappers.<Iterable<IdentityInfo>>single(identityManager.identities()::synchronize)
                .doOnSuccess(response -> {
                    logger.log(ComponentName, new LogMessageBuilder(SYNCHRONIZATION_FINISHED).put("identitiesDeleted", getSafeIdentitiesDeleted(response)).build());
                    // Only a success replaces the cache; a failure keeps the old one, so an
                    // expired cache makes the next call retry.
                    cache = new CachedValue(response);
                })
                .onErrorResumeNext(e -> {
                    logger.log(ComponentName, new LogMessageBuilder(SYNCHRONIZATION_ERROR).put("exception", e.getLocalizedMessage()).build());
                    if (e instanceof ConnectionException || e instanceof ServerException)
                        return Single.just(Collections.emptyList());
                    else
                        return Single.error(e);
                });
    }

    /**
     * Gives "1" for a non-empty response, "0" for an empty one, and "-1" if iterating throws, for
     * example on a null response.
     */
    private String getSafeIdentitiesDeleted(Iterable<IdentityInfo> response) {
        try {
            return response.iterator().hasNext() ? "1" : "0";
        } catch (Exception e) {
            return "-1";
        }
    }

    private static class CachedValue {
        private Date expirationTime;

        public static CachedValue INVALID = new CachedValue();

        public CachedValue(Iterable<IdentityInfo> value) {
            // A non-empty response expires at once, so the next call synchronizes again; an empty
            // one stays valid for 300 s.
            boolean shouldExpireBecauseModifications = value.iterator().hasNext();

            if(shouldExpireBecauseModifications)
                this.expirationTime = new Date(); //expired forever
            else
                this.expirationTime = new Date(new Date().getTime() + (CACHE_EXPIRATION_TIME * 1000));
        }

        private CachedValue() {
            this.expirationTime = new Date(); //expired forever
        }

        public boolean isValid() {
            // Because before is strict, an expiry equal to the current millisecond already counts
            // as expired.
            return new Date().before(this.expirationTime);
        }
    }
}
