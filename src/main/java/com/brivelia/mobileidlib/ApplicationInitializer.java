/*
 * Builds one lazy startup chain when constructed. The application upgrade runs first, then the
 * identity store upgrade, and the result is passed through OnCompletedCache. initialize() hands
 * out that single chain, so nothing runs until a caller subscribes.
 */
package com.brivelia.mobileidlib;

import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.http.ConnectionException;
import com.brivelia.identity.http.ServerException;
import com.brivelia.mobileidlib.identitymanager.RxWrappers;
import com.brivelia.mobileidlib.reactivex.OnCompletedCache;
import com.brivelia.mobileidlib.upgrade.Upgrade;

import io.reactivex.Completable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApplicationInitializer {

  /**
   * Marks a startup failure that the caller may retry. It wraps only connection and server errors
   * from the store upgrade.
   */
  public static class RecoverableErrorException extends Exception {
    public RecoverableErrorException(Throwable cause) {
      super(cause);
    }
  }

  private Completable initializationAction;

  @Inject
  public ApplicationInitializer(
          Upgrade applicationUpgrade,
          IdentityManager identityManager) {
    // store() is called here, once, when the method reference is built, but the upgrade itself
    // runs only on subscription. Errors from applicationUpgrade.execute skip the onErrorResumeNext
    // below and reach the caller unwrapped.
    initializationAction = Completable.fromAction(applicationUpgrade::execute)
            .andThen(RxWrappers.completable(identityManager.store()::upgrade)
                    .onErrorResumeNext(e -> {
                      if (e instanceof ConnectionException || e instanceof ServerException) {
                        return Completable.error(new RecoverableErrorException(e));
                      }
                      return Completable.error(e);
                    }))
            .compose(completableStream -> new OnCompletedCache(completableStream));
  }

  public Completable initialize() {
    // The same Completable, wrapped in an OnCompletedCache, is returned on every call.
    return initializationAction;
  }

}
