/*
 * Decides whether the device looks rooted by running the RootBeer library's checks and combining
 * them with OR, so one positive check makes the result true. Each check result is traced before
 * they are combined. isRooted delivers the answer through the listener.
 */
package com.brivelia.identity.core.security;

import android.content.Context;

import com.brivelia.identity.action.ActionListener;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.core.action.RxAsyncAction;
import com.brivelia.identity.impl.log.IsRootedChecksTrace;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.security.Security;
import com.scottyab.rootbeer.RootBeer;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

public class RootDetector implements Security {

	private Context context;
	private Tracer tracer;

	public RootDetector(Context context, Tracer tracer) {
		this.context = context;
		this.tracer = tracer;
	}

	@Override
	public AsyncAction isRooted(ActionListener<Boolean> listener) {
		// Single.just takes a value that is already computed, so the checks run synchronously on
		// the caller's thread before subscribing and the listener is called before isRooted
		// returns. An exception thrown by the checks propagates to the caller instead of reaching
		// onFailure.
		Disposable disposable = Single.just(runRootChecks()).subscribe(result -> notifyResult(listener, result),
				listener::onFailure);

		return new RxAsyncAction(disposable);
	}

	private static void notifyResult(final ActionListener listener, Boolean result) throws Exception {
		listener.onSuccess(result);
	}

	/**
	 * All nine checks run on every call because each result is stored before the OR, so the trace
	 * always carries every value.
	 */
	private Boolean runRootChecks() {
		RootBeer beer = new RootBeer(context);
		// Turns off the library's own logging; the results are recorded through the tracer below.
		beer.setLogging(false);

		boolean isRootManager = beer.detectRootManagementApps();
		boolean isPotentiallyDangeroucApp = beer.detectPotentiallyDangerousApps();
		boolean isRootSuBinary = beer.checkForSuBinary();
		boolean hasRootDangerousProps = beer.checkForDangerousProps();
		boolean isRootRWPaths = beer.checkForRWPaths();
		boolean isRootTestKeys = beer.detectTestKeys();
		boolean canExecuteRootCommand = beer.checkSuExists();
		boolean isRootNativeCheck = beer.checkForRootNative();
		boolean isRootMagisk = beer.checkForMagiskBinary();

		tracer.trace(new IsRootedChecksTrace(
				isRootManager,
				isPotentiallyDangeroucApp,
				isRootSuBinary,
				hasRootDangerousProps,
				isRootRWPaths,
				isRootTestKeys,
				canExecuteRootCommand,
				isRootNativeCheck,
				isRootMagisk));

		return isRootManager ||
				isPotentiallyDangeroucApp ||
				isRootSuBinary ||
				hasRootDangerousProps ||
				isRootRWPaths ||
				isRootTestKeys ||
				canExecuteRootCommand ||
				isRootNativeCheck ||
				isRootMagisk;
	}

}
