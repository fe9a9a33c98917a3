/*
 * Records which stored-data version is in place by keeping a version string under one preferences
 * key, and leaves the data work to subclasses through performUpgrade and migrateData. upgradeFrom
 * and clear run that work first and only then write this step's version. So the tag changes only
 * after the subclass work succeeds. isCurrent reads the tag back and compares it with the
 * constructor's version.
 */
package com.brivelia.identity.impl.store.upgrade;

import android.content.Context;

import io.reactivex.Completable;

import java.util.Map;

public abstract class AbstractDataVersion implements DataVersion {

	private static final String PREFS_NAME = "com.brivelia.SharedPreferencesStore.PREFS";

	protected static final String UPGRADE_TAG_KEY = "UPGRADE_TAG";

	protected Context context;

	private final String version;

	private final GsonPreferenceStore store;

	/**
	 * Wraps the map read from the tag key so that the version is one entry among others;
	 * setVersion replaces that entry and keeps the rest of the map as it was read.
	 */
	private static class VersionHolder {
		private static final String VERSION_KEY = "VERSION";
		private Map<String, Object> data;

		public VersionHolder(Map<String, Object> data) {
			this.data = data;
		}

		public Map<String, Object> getData() {
			return data;
		}

		public String getVersion() {
			return (String) data.get(VERSION_KEY);
		}

		public void setVersion(String version) {
			data.put(VERSION_KEY, version);
		}
	}

	public AbstractDataVersion(Context context, String version) {
		this.context = context;
		this.version = version;
		store = new GsonPreferenceStore(context, PREFS_NAME);
	}

	private void saveVersion() {
		VersionHolder versionHolder = new VersionHolder(store.readMap(UPGRADE_TAG_KEY));
		versionHolder.setVersion(version);
		store.write(UPGRADE_TAG_KEY, versionHolder.getData());
	}

	@Override
	public boolean isCurrent() {
		Map<String, Object> versionData = store.readMap(UPGRADE_TAG_KEY);
		String currentVersion = new VersionHolder(versionData).getVersion();
		// An absent key reads as "{}", which gives an empty map and a null version, so a step is
		// never current when nothing was stored.
		return currentVersion != null && version.equals(currentVersion);
	}

	@Override
	public void clear() throws Exception {
		// The cleanup and migrateData both run before saveVersion, so a throw from either leaves
		// the stored version unchanged.
		LegacyDataCleaner.run(context);
		migrateData();
		saveVersion();
	}

	protected GsonPreferenceStore getStore() {
		return store;
	}

	@Override
	public Completable upgradeFrom(DataVersion previousVersion) {
		// andThen runs saveVersion only after performUpgrade completes; if performUpgrade emits an
		// error, saveVersion is skipped.
		return performUpgrade(previousVersion).andThen(Completable.fromAction(this::saveVersion));
	}

	protected abstract Completable performUpgrade(DataVersion previousVersion);

	protected abstract void migrateData() throws Exception;

	protected GsonPreferenceStore openStore(String prefsName) {
		return new GsonPreferenceStore(context, prefsName);
	}
}
