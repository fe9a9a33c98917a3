/*
 * Base for preference-backed stores: subclasses supply the SharedPreferences and an Editor
 * subtype. The edit(block) method runs a caller's changes on one editor and commits them together.
 * Keys given as string resource ids are turned into key names through toKey.
 */
package com.brivelia.mobileidlib.store;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPreferencesStore<E extends SharedPreferencesStore.Editor> {
    protected SharedPreferences preferences;
    private Context context;
    public SharedPreferencesStore(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public abstract E edit();

    /**
     * If the block throws, commit is skipped and the staged changes are dropped with the editor.
     */
    public void edit(TransactionBlock<? super E> blockEdit) {
        final E editor = edit();

        blockEdit.doTransaction(editor);
        // SharedPreferences commit writes synchronously on the calling thread.
        editor.commit();
    }

    protected boolean getBoolean(int key, boolean defaultValue) {
        return preferences.getBoolean(toKey(key), defaultValue);
    }

    public class Editor {
        protected SharedPreferences.Editor editor;

        /**
         * Editor is an inner class, so it opens its SharedPreferences.Editor on the enclosing
         * store's preferences, and each Editor stages its own set of changes.
         */
        Editor() {
            this.editor = preferences.edit();
        }

        protected void putBoolean(int key, boolean value) {
            editor.putBoolean(toKey(key), value);
        }

        public void commit() {
            editor.commit();
        }
    }

    protected String toKey(int keyId) {
        // Resolves the id against the current resources on every call.
        return context.getResources().getString(keyId);
    }

    public interface TransactionBlock<E> {
        void doTransaction(E editor);
    }
}
