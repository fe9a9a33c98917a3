/*
 * Brings stored data to the newest version by chaining each DataVersion's upgradeFrom, starting
 * from the stored version, and then runs the unversioned upgrades. If no stored version matches,
 * every version is cleared instead, and the unversioned upgrades still follow. The secure
 * repository is cleared whenever the chain completes, fails or is disposed.
 */
package com.brivelia.identity.impl.store.upgrade;

import com.brivelia.identity.core.credential.SecureRepository;
import com.brivelia.identity.impl.log.StoredDataVersionUpgradeTrace;
import com.brivelia.identity.log.Tracer;

import io.reactivex.Completable;

import java.util.Iterator;

public class VersionUpgrader {

	private SecureRepository repository;
	private Tracer tracer;
	private UnversionedUpgrades unversionedUpgrades;
	private DataVersions dataVersions;

	public VersionUpgrader(SecureRepository repo, DataVersions versions, UnversionedUpgrades unVersionedUpgrades, Tracer tracer) {
		this.repository = repo;
		this.tracer = tracer;
		this.dataVersions = versions;
		this.unversionedUpgrades = unVersionedUpgrades;
	}

	private void clearRepository() throws Exception {
		repository.clearAll();
	}

	private Completable buildUpgradeChain() {
		return buildVersionChain().andThen(unversionedUpgrades.upgradeAll());
	}

	private Completable buildVersionChain() {
		// This runs when upgrade() is called, not at subscription. For example, with versions A, B
		// and C where B is current, next() gives B and the loop chains only B to C; if C is
		// current, nothing is chained.
		Iterator<DataVersion> it = dataVersions.findCurrentIterator();
		if (it == null) {
			return Completable.fromAction(dataVersions::clearAll);
		}
		Completable result = Completable.complete();
		DataVersion oldVersion = it.next();
		while (it.hasNext()) {
			DataVersion newVersion = it.next();
			DataVersion previous = oldVersion;
			result = result.andThen(
					Completable.fromAction(() -> traceVersionUpgrade(previous, newVersion))
			).andThen(newVersion.upgradeFrom(oldVersion));
			oldVersion = newVersion;
		}
		return result;
	}

	public Completable upgrade() {
		return buildUpgradeChain().doFinally(this::clearRepository);
	}

	private void traceVersionUpgrade(final DataVersion from, final DataVersion to) throws Exception {
		tracer.trace(new StoredDataVersionUpgradeTrace(from, to));
	}
}
