/*
 * Implements the secure repository on top of one private SharedPreferences file, storing each
 * entry as Gson JSON under its partition name. get returns one cached entry object per name. Each
 * entry reads its JSON on its first get and keeps the decoded object in memory. set and clear
 * write through synchronously with commit. clearAll drops only the in-memory copies, so the next
 * get reads from preferences again.
 */
package com.brivelia.identity.core.credential;

import android.content.Context;
import android.content.SharedPreferences;

import app.annotation.NonNullAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelia.identity.log.Tracer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SharedPreferencesRepository implements SecureRepository {

	private static final String PREFS_NAME = "com.brivelia.SharedPreferencesStore.PREFS";

	private Context context;
	private Gson gson;
	/**
	 * One entry per partition name; a later request for the same name reuses the entry created
	 * first, together with its data type.
	 */
	private Map<String, SharedPrefsEntry<?>> entries;
	private Tracer tracer;

	public SharedPreferencesRepository(Context context, Tracer tracer) {
		this(context, createGson(), tracer);
	}

	public SharedPreferencesRepository(Context context, Gson gson, Tracer tracer) {
		this.context = context;
		this.gson = gson;
		this.entries = new HashMap<>();
		this.tracer = tracer;
	}

	@Override
	public <T> Map<String, RepositoryEntry<T>> getAll(String partitionPrefix, Class<T> dataType) {
		Map<String, RepositoryEntry<T>> filteredEntries = new HashMap<>();
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		Set<String> keys = prefs.getAll().keySet();

		for (String key : keys) {
			if (key.startsWith(partitionPrefix)) {
				filteredEntries.put(key, get(key, dataType));
			}
		}

		return filteredEntries;
	}

	@Override
	public <T> RepositoryEntry<T> get(String partitionName, Class<T> dataType) {
		SharedPrefsEntry<?> entry = entries.get(partitionName);

		if (entry == null) {
			entry = new SharedPrefsEntry<>(partitionName, dataType);
			entries.put(partitionName, entry);
		}

		// A later request under the same name with an unrelated type fails here with
		// ClassCastException.
		return entry.castTo(dataType);
	}

	@Override
	public void clearAll() {
		for (SharedPrefsEntry<?> entry : entries.values()) {
			entry.invalidate();
		}
	}

	private static Gson createGson() {
		// With HTML escaping off, characters such as < and = are written to the JSON as they are.
		return new GsonBuilder()
				.disableHtmlEscaping()
				.registerTypeAdapterFactory(new NonNullAdapterFactory())
				.create();
	}

	private void writeValue(String partitionName, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(partitionName, gson.toJson(value));
		// commit writes synchronously, so the value is on disk before set returns.
		editor.commit();
	}

	private <T> T readValue(String partitionName, Class<T> valueClass) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key reads as "{}", so get returns an object with default field values rather
		// than null.
		String json = preferences.getString(partitionName, "{}");

		return gson.fromJson(json, valueClass);
	}

	private void removeValue(String partitionName) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.remove(partitionName);
		editor.commit();
	}

	public class SharedPrefsEntry<T> implements RepositoryEntry<T> {

		private String partitionId;
		private T cachedValue;
		private Class<T> dataType;

		public SharedPrefsEntry(String partitionId, Class<T> dataType) {
			this.partitionId = partitionId;
			this.dataType = dataType;
			this.cachedValue = null;
		}

		@Override
		public T get() {

			if (cachedValue == null) {
				// Preferences are read only on the first get, or on the first get after clear or
				// invalidate.
				cachedValue = readValue(partitionId, dataType);
			}

			return cachedValue;
		}

		public void invalidate() {
			cachedValue = null;
		}

		@Override
		public void clear() {
			removeValue(partitionId);
			cachedValue = null;
		}

		@Override
		public void set(T data) {
			writeValue(partitionId, data);
			// The cache holds the caller's object itself, so later changes to it show in get even
			// before the next set.
			cachedValue = data;
		}

		public <R> SharedPrefsEntry<R> castTo(Class<R> targetDataType) {

			// Passes when the requested type is the stored type or one of its supertypes; the cast
			// below is unchecked.
			if (!targetDataType.isAssignableFrom(this.dataType)) {
				throw new ClassCastException("Can't not convert " + dataType.getName() + " to " + targetDataType.getName());
			}

			return (SharedPrefsEntry<R>) this;
		}
	}
}
