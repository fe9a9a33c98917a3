/*
 * Keeps app-level values in a private preferences file named "application". Reads go straight to
 * the inherited preferences, and writes go through an Editor that stages values until commit.
 */
package com.brivelia.mobileidlib.store;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Save app parameters into a SharedPreferences.
 */
@Singleton
public class ApplicationStore extends SharedPreferencesStore<ApplicationStore.Editor> {
    /**
     * This literal key is stored as it is, so no string-resource lookup through toKey is involved.
     */
    private static final String INITIALIZATION_RECOVERABLE_ERROR_COUNTER_KEY = "initialization_recoverable_errors";

    @Inject
    public ApplicationStore(Context context) {
        super(context, context.getSharedPreferences("application", Context.MODE_PRIVATE));
    }

    public int getInitializationRecoverableErrors() {
        // Returns 0 when the counter has never been written.
        return preferences.getInt(INITIALIZATION_RECOVERABLE_ERROR_COUNTER_KEY, 0);
    }

    @Override
    public Editor edit() {
        return new Editor();
    }

    public class Editor extends SharedPreferencesStore.Editor {
        /**
         * Only stages the value; it is stored when commit runs.
         */
        public void setInitializationRecoverableErrors (int count) {
            this.editor.putInt(INITIALIZATION_RECOVERABLE_ERROR_COUNTER_KEY, count);
        }
    }
}
