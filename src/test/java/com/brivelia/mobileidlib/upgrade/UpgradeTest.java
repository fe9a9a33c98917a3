package com.brivelia.mobileidlib.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.brivelia.mobileidlib.basedependencies.ApplicationProperties;
import com.brivelia.mobileidlib.logs.ApplicationLoggerDispatcher;
import com.brivelia.mobileidlib.store.ApplicationStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpgradeTest {
    private Context context;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // What 1.18 left: the crash flag inside the JSON blob, and a count of initialization errors.
        preferences.edit().putString("MOBILEID_STORE_TAG",
                "{\"" + context.getPackageName() + ".crash_manager_key\":false}").commit();
        new ApplicationStore(context).edit(editor -> editor.setInitializationRecoverableErrors(2));
    }

    private void upgrade() throws Exception {
        new Upgrade(context, new ApplicationLoggerDispatcher(context, new ApplicationProperties(context), "test")).execute();
    }

    @Test
    public void olderVersionRunsEveryLaterStep() throws Exception {
        preferences.edit().putString("APP_VERSION", "1.18.0").commit();

        upgrade();

        assertFalse(preferences.contains("MOBILEID_STORE_TAG"));
        assertFalse(preferences.getBoolean("automatic_crash_report", true));
        assertEquals(0, new ApplicationStore(context).getInitializationRecoverableErrors());
        assertEquals("1.25.0", preferences.getString("APP_VERSION", null));
    }

    @Test
    public void newInstallRunsNoStep() throws Exception {
        upgrade();

        assertTrue(preferences.contains("MOBILEID_STORE_TAG"));
        assertEquals(2, new ApplicationStore(context).getInitializationRecoverableErrors());
        assertEquals("1.25.0", preferences.getString("APP_VERSION", null));
    }
}
