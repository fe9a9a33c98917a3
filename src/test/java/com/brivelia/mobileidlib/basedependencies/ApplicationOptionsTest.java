/*
 * Checks that ApplicationOptions refuses a property source lacking a mandatory key, and that the
 * exception message is the missing key's name. The plain Application config keeps the app's own
 * startup and dependency graph from running.
 */
package com.brivelia.mobileidlib.basedependencies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;


import com.brivelia.mobileidlib.basedependencies.ApplicationProperties.MissingMandatoryPropertyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApplicationOptionsTest {

    @Test
    public void missingMandatoryKeyIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        // The shipped app_options without its pin_quality_policy line.
        ApplicationProperties properties = new ApplicationProperties(context) {
            @Override
            public String getProperty(String key) throws Exception {
                // A null result is how the missing line appears to ApplicationOptions. Every other
                // key passes through to the shipped values, so only pin_quality_policy can cause
                // the refusal.
                return key.equals("pin_quality_policy") ? null : super.getProperty(key);
            }
        };

        MissingMandatoryPropertyException e = assertThrows(MissingMandatoryPropertyException.class,
                () -> new ApplicationOptions(context, properties));
        assertEquals("pin_quality_policy", e.getMessage());
    }
}
