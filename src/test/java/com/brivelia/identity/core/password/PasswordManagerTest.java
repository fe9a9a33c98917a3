/*
 * Drives one password, the PIN named by the empty string, through the components built from a
 * minimal configuration. It checks that verifying before any set throws, that wrong PINs are
 * counted and that a correct PIN resets the count. The software store is chosen by installing the
 * Android key store helper and lowering the reported SDK level before the components are created,
 * so both steps must come first.
 */
package com.brivelia.identity.core.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.brivelia.identity.IdentityManagerConfiguration;
import com.brivelia.identity.core.ManagerComponents;
import com.brivelia.identity.password.Password;
import com.brivelia.identity.password.PasswordNotInitializedException;
import com.brivelia.identity.rap.RegistrationProtocolVersion;
import com.brivelia.stubs.AndroidKeyStoreStandIn;

import java.security.Security;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.spongycastle.jce.provider.BouncyCastleProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PasswordManagerTest {

    @After
    public void removeKeyStore() {
        // Security providers are process-wide, so removing this one keeps other tests from seeing
        // an AndroidKeyStore provider registered during this test.
        Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void setVerifyAndCountFailedAttempts() throws Exception {
        // The software key store depends on this provider; adding it again when it is already
        // present has no effect.
        Security.addProvider(new BouncyCastleProvider());
        // Robolectric has no AndroidKeyStore: the store's cleanup gets the device stand-in, and below
        // API 23 BEST_EFFORT keeps the keys in the software store.
        AndroidKeyStoreStandIn.install();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        // The configuration needs a protocol version, a service URL and a tracer; the tracer here
        // discards every trace.
        IdentityManagerConfiguration configuration = new IdentityManagerConfiguration.Builder()
                .registrationProtocolVersion(RegistrationProtocolVersion.V2)
                .signatureProviderUrl("http://127.0.0.1:1")
                .tracer(trace -> { })
                .build();
        Password pin = ManagerComponents.create2(RuntimeEnvironment.getApplication(), configuration)
                .getPasswords().get("");

        // Until a PIN is set, verify throws instead of returning false.
        assertThrows(PasswordNotInitializedException.class, () -> pin.verify("1234".getBytes()));
        pin.set("1234".getBytes());
        // Two wrong PINs, one with two digits swapped, make the count 2.
        assertFalse(pin.verify("0000".getBytes()));
        assertFalse(pin.verify("1243".getBytes()));
        assertEquals(2, pin.getFailedAttempts());
        // The correct PIN succeeds and resets the count to zero.
        assertTrue(pin.verify("1234".getBytes()));
        assertEquals(0, pin.getFailedAttempts());
    }
}
