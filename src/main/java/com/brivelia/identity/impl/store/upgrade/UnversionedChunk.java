package com.brivelia.identity.impl.store.upgrade;

import io.reactivex.Completable;

/**
 * Upgrade step independent of data versions; isUpgraded must become true once upgrade has run, or
 * the step repeats on every upgrade.
 */
public interface UnversionedChunk {

	boolean isUpgraded();

	Completable upgrade();

}
