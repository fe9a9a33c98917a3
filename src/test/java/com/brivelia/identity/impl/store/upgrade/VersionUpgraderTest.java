/*
 * Checks the upgrade from data version 6 to 7. It writes a version 6 identity that still holds the
 * PIN data and failed count, runs VersionUpgrader to completion, and then checks that the version
 * tag, the PIN entry and the identity entry were rewritten.
 */
package com.brivelia.identity.impl.store.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.brivelia.identity.core.credential.SharedPreferencesRepository;
import com.brivelia.identity.log.Tracer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionUpgraderTest {

    @Test
    public void version6MovesThePinOutOfTheIdentity() {
        Context context = RuntimeEnvironment.getApplication();
        Tracer tracer = t -> { };
        GsonPreferenceStore store = new GsonPreferenceStore(context, "com.brivelia.SharedPreferencesStore.PREFS");
        store.write("UPGRADE_TAG", Map.of("VERSION", "6"));
        // A version 6 identity holds the PIN salt and failed count itself and names its store
        // "and_software".
        store.write("SignIdentityData_TAG", Map.of("CRYPTOSTORE_IMPL", "and_software",
                "PWD_DATA", Map.of("PWD_SALT", "salt"), "FAILED_ATTEMPTS", "2", "KEY_ENTRIES", Map.of("a", Map.of())));

        // blockingAwait runs the upgrade to the end on this thread and rethrows any error it fails
        // with.
        new VersionUpgrader(new SharedPreferencesRepository(context, tracer), new DataVersions(context, tracer),
                new UnversionedUpgrades(tracer), tracer).upgrade().blockingAwait();

        Map<String, Object> tag = store.readMap("UPGRADE_TAG");
        assertEquals("7", tag.get("VERSION"));
        // The upgrade also records a software version of "1" in the tag.
        assertEquals("1", tag.get("SOFTWARE_VERSION"));
        // The PIN now lives in its own preference entry under this name.
        Map<String, Object> pin = store.readMap("com.brivelia.mobilesdk.pin");
        assertEquals("salt", pin.get("PWD_SALT"));
        // The string "2" was stored as a number, which reads back from the map as 2.0.
        assertEquals(2.0, pin.get("FAILED_ATTEMPTS"));
        Map<String, Object> identity = store.readMap("SignIdentityData_TAG");
        // The store name is rewritten from "and_software" to "android_keystore".
        assertEquals("android_keystore", identity.get("CRYPTOSTORE_IMPL"));
        assertFalse(identity.containsKey("PWD_DATA"));
    }
}
