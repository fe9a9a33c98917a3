/*
 * Builds every registered data-version class that implements DataVersion, sorts them by simple
 * class name, and finds the one that matches the stored tag. findCurrentIterator scans backwards
 * from the newest version and returns the iterator positioned just before the match. The caller's
 * next() therefore yields that version, and further calls walk forward through the newer ones.
 * clearAll resets each step in ascending order and then traces the latest one as initialized.
 */
package com.brivelia.identity.impl.store.upgrade;

import android.content.Context;

import com.brivelia.identity.impl.log.StoredDataVersionInitializedTrace;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.upgrade.DataVersionList;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class DataVersions {

	private Tracer tracer;
	private List<DataVersion> versions;

	public DataVersions(Context context, Tracer tracer) {
		this.tracer = tracer;
		this.versions = new ArrayList<>();
		for (Class<?> c : DataVersionList.dataVersions()) {
			if (DataVersion.class.isAssignableFrom(c)) {
				versions.add(instantiate(c, context));
			}
		}
		// The order is lexical on simple names, so a class named V10 would sort before V9.
		Collections.sort(versions, (v1, v2) -> compareByName(v1, v2));
	}

	private static int compareByName(DataVersion v1, DataVersion v2) {
		String name1 = v1.getClass().getSimpleName();
		String name2 = v2.getClass().getSimpleName();
		return name1.compareTo(name2);
	}

	public Iterator<DataVersion> findCurrentIterator() {
		ListIterator<DataVersion> it = versions.listIterator(versions.size());
		while (it.hasPrevious()) {
			DataVersion v = it.previous();
			if (v.isCurrent()) {
				return it;
			}
		}
		// Null means that no step recognised the stored tag.
		return null;
	}

	public DataVersion latest() {
		// Throws if no data-version class was registered.
		return versions.get(versions.size() - 1);
	}

	public void clearAll() throws Exception {
		for (DataVersion v : versions) {
			v.clear();
		}
		tracer.trace(new StoredDataVersionInitializedTrace(latest()));
	}

	private static DataVersion instantiate(Class<?> dataVersionClass, Context context) {
		try {
			Constructor<?> constructor = dataVersionClass.getConstructor(Context.class);
			return (DataVersion) constructor.newInstance(context);
		} catch (Exception e) {
			throw new RuntimeException("Can't build data: " + dataVersionClass.getName(), e);
		}
	}
}
