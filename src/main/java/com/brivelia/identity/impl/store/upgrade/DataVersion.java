/*
 * The contract for one stored-data version: report whether it is current, reset it, or upgrade it
 * from the version before.
 */
package com.brivelia.identity.impl.store.upgrade;

import io.reactivex.Completable;

public interface DataVersion {

	boolean isCurrent();

	void clear() throws Exception;

	Completable upgradeFrom(DataVersion previousVersion);
}
