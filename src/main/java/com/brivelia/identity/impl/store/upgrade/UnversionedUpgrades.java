/*
 * Runs upgrade steps that have no version number, where each step reports for itself whether it is
 * done. upgradeAll defers building the chain until subscription, so isUpgraded is asked at that
 * point. Each pending chunk is traced and then upgraded, one after another. Chunks are held in a
 * HashSet, so equal chunks collapse into one and the run order follows hashing, not argument
 * order.
 */
package com.brivelia.identity.impl.store.upgrade;

import com.brivelia.identity.impl.log.StoredDataNotVersionedUpgradeTrace;
import com.brivelia.identity.log.Tracer;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class UnversionedUpgrades {

	private Tracer tracer;
	private Set<UnversionedChunk> chunks;

	public UnversionedUpgrades(Tracer tracer, UnversionedChunk... chunks) {
		this(tracer, Arrays.asList(chunks));
	}

	public UnversionedUpgrades(Tracer tracer, Collection<UnversionedChunk> chunks) {
		this.tracer = tracer;
		this.chunks = new HashSet<>(chunks);
	}

	private void traceChunk(final UnversionedChunk chunk) throws Exception {
		tracer.trace(new StoredDataNotVersionedUpgradeTrace(chunk));
	}

	private Completable upgradeChunk(UnversionedChunk chunk) {
		return Completable.fromAction(() -> traceChunk(chunk));
	}

	private CompletableSource upgradeChunks() throws Exception {
		Completable chain = Completable.complete();
		for (UnversionedChunk chunk : chunks) {
			if (!chunk.isUpgraded()) {
				// An error from any chunk ends the chain, and no later chunk runs.
				chain = chain.andThen(upgradeChunk(chunk)).andThen(chunk.upgrade());
			}
		}
		return chain;
	}

	public Completable upgradeAll() {
		return Completable.defer(this::upgradeChunks);
	}
}
