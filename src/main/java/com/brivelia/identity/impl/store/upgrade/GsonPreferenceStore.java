/*
 * Stores objects as JSON strings in one named private SharedPreferences file, with one JSON value
 * per key. A read of a missing key parses "{}", so readMap of an absent key returns an empty map.
 * Writes go through PreferencesEditor, which serializes with the same Gson instance and commits
 * synchronously.
 */
package com.brivelia.identity.impl.store.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import app.annotation.NonNullAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

public class GsonPreferenceStore {

	private Context context;
	private Gson gson;
	private String prefsName;

	public GsonPreferenceStore(Context context, String prefsName) {
		this.context = context;
		this.prefsName = prefsName;
		this.gson = createGson();
	}

	public Map<String, Object> readMap(String key) {
		return read(key, new TypeToken<Map<String, Object>>() {}.getType());
	}

	public <T> T read(String key, Type type) {
		final SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// With the "{}" default, reading an absent key as a class type gives an object built from
		// an empty JSON object rather than null.
		String jsonData = prefs.getString(key, "{}");
		return gson.fromJson(jsonData, type);
	}

	public <T> T read(String key, Class<T> cls) {
		return read(key, (Type) cls);
	}

	public void clearAll() {
		PreferencesEditor editor = openEditor();
		editor.clear();
		editor.commit();
	}

	public void write(String key, Object data) {
		PreferencesEditor editor = openEditor();
		editor.put(key, data);
		editor.commit();
	}

	public void reset(String key) {
		// Writes "{}", the same text that an absent key reads as.
		write(key, Collections.emptyMap());
	}

	/**
	 * An inner class so that put uses the outer store's Gson; several puts can share one commit.
	 */
	public class PreferencesEditor {
		private SharedPreferences.Editor editor;

		public PreferencesEditor(SharedPreferences.Editor editor) {
			this.editor = editor;
		}

		public void put(String key, Object data) {
			String jsonData = gson.toJson(data);
			editor.putString(key, jsonData);
		}
		public void commit() {
			editor.commit();
		}

		public void clear() {
			editor.clear();
		}
	}

	public PreferencesEditor openEditor() {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return new PreferencesEditor(prefs.edit());
	}

	private static Gson createGson() {
		return new GsonBuilder()
				.disableHtmlEscaping()
				.registerTypeAdapterFactory(new NonNullAdapterFactory())
				.create();
	}

}
