/*
 * Robolectric tests that start a new SignatureProviderStub for each test and stop it afterwards,
 * and build an IdentityManager with Enrolment's settings. They cover server info, enrolment under
 * both protocol versions, the cancel and server-error paths, the keystore policy, synchronisation,
 * push subscription and root detection. Asynchronous calls report to an Outcome, whose await idles
 * the main looper until a result arrives or 30 seconds pass, so a callback that never comes shows
 * as null instead of a hang.
 */
package com.brivelia.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.brivelia.identity.Enrolment.Outcome;
import com.brivelia.identity.http.UnexpectedHTTPCodeResponseException;
import com.brivelia.identity.identity.Identity;
import com.brivelia.identity.identity.IdentityInfo;
import com.brivelia.identity.identity.IncompatibleDeviceException;
import com.brivelia.identity.identity.WebViewCanceledByUserException;
import com.brivelia.identity.notification.Notifications;
import com.brivelia.identity.rap.RegistrationProtocolVersion;
import com.brivelia.identity.store.KeystorePolicy;
import com.brivelia.stubs.SignatureProviderStub;
import com.scottyab.rootbeer.RootBeer;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library's jobs through IdentityManagerFactory against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IdentityManagerTest {
    /**
     * A new stub per test, so devices and identities registered in one test do not carry into the
     * next.
     */
    private SignatureProviderStub stub;

    @Before
    public void start() throws Exception {
        stub = new SignatureProviderStub(0);
    }

    @After
    public void stop() {
        // @After runs even when a test fails, so the stub is always stopped.
        stub.stop();
    }

    @Test
    public void getsServerInfo() throws Throwable {
        IdentityManager manager = Enrolment.manager(stub, RegistrationProtocolVersion.V2);
        Enrolment.enrol(manager);
        Outcome<Map<String, Object>> info = new Outcome<>();
        // Called after an enrolment; the stub answers with an empty map, which await returns as
        // the value.
        manager.getServerInfo(info);
        assertEquals(Collections.emptyMap(), info.await());
    }

    @Test
    public void enrolsWithProtocolV2AndV1() throws Throwable {
        // Every protocol version gets a new manager; Enrolment.configuration switches the
        // registration path between the V2 discovery path and the V1 registration path.
        for (RegistrationProtocolVersion version : RegistrationProtocolVersion.values()) {
            Identity identity = Enrolment.enrol(Enrolment.manager(stub, version));
            assertEquals(2, identity.getSignIdentities().size());
            assertEquals("test-user", identity.getOwner());
            assertEquals("Signature provider stand-in test CA", identity.getIssuer());
            assertNotNull(identity.getExpiration());
        }
    }

    @Test
    public void cancelAndServerErrorEndEnrolmentAndRemoveLocalData() throws Exception {
        IdentityManager manager = Enrolment.manager(stub, RegistrationProtocolVersion.V2);
        // The cancel address replaces the stub's redirect at the WebViewClient and must end as
        // WebViewCanceledByUserException.
        assertEquals(WebViewCanceledByUserException.class,
                Enrolment.create(manager, "registration://finish?status=cancelled_by_user").getClass());
        assertEquals(0, manager.identities().get().size());
        // A process URI the stub does not know: fetching it gives an unexpected HTTP code, and
        // again no identity may remain locally.
        String unknownProcess = stub.getUrl() + "/api/issuance_processes/unknown";
        // The URI is encoded because it travels as a query value; its ':' and '/' are escaped so
        // the finish address parses to one issuanceProcessUri value.
        assertEquals(UnexpectedHTTPCodeResponseException.class, Enrolment.create(manager, "registration://finish?issuanceProcessUri="
                + URLEncoder.encode(unknownProcess, "UTF-8")).getClass());
        assertEquals(0, manager.identities().get().size());
    }

    @Test
    public void hardwarePolicyRefusesTheSoftwareStore() throws Exception {
        // SDK_INT is forced below API 23 by Enrolment.configuration, so only the software store is
        // available and the HARDWARE policy must fail with IncompatibleDeviceException.
        IdentityManager manager = IdentityManagerFactory.create(RuntimeEnvironment.getApplication(), Enrolment.configuration(stub, RegistrationProtocolVersion.V2)
                .identitiesKeystorePolicy(KeystorePolicy.HARDWARE).build());
        assertEquals(IncompatibleDeviceException.class, Enrolment.create(manager, null).getClass());
    }

    @Test
    public void synchronizeDeletesWhatTheServerNoLongerKnows() throws Throwable {
        IdentityManager manager = Enrolment.manager(stub, RegistrationProtocolVersion.V2);
        Enrolment.enrol(manager);
        // Right after enrolment the server still knows the identity, so synchronize returns no
        // entries and the identity stays.
        assertEquals(false, synchronize(manager).hasNext());
        assertEquals(1, manager.identities().get().size());
        // The stub drops the device's identities but keeps the device; synchronize now returns
        // entries and the local identity is gone.
        stub.forgetIdentities(manager.store().getDeviceId());
        assertTrue(synchronize(manager).hasNext());
        assertEquals(0, manager.identities().get().size());

        Enrolment.enrol(manager);
        // Second case: the whole device is forgotten; the returned entries are not checked, only
        // that the local identity is removed.
        stub.forgetDevice(manager.store().getDeviceId());
        synchronize(manager);
        assertEquals(0, manager.identities().get().size());
    }

    /**
     * A failure comes back as a Throwable and a timeout as null, and either one makes the cast or
     * the iterator call throw here.
     */
    private static Iterator<IdentityInfo> synchronize(IdentityManager manager) throws Exception {
        Outcome<Iterable<IdentityInfo>> synchronization = new Outcome<>();
        manager.identities().synchronize(synchronization);
        return ((Iterable<IdentityInfo>) synchronization.await()).iterator();
    }

    @Test
    public void subscribesThePushTokenOnce() throws Throwable {
        IdentityManager manager = Enrolment.manager(stub, RegistrationProtocolVersion.V2);
        Enrolment.enrol(manager);
        Outcome<Void> subscription = new Outcome<>();
        // Success gives null from await, and the stub must then hold token-1 for this device.
        manager.notifications().subscribe("token-1", Notifications.Type.FCM, subscription);
        assertNull(subscription.await());
        assertEquals("token-1", stub.pushToken(manager.store().getDeviceId()));
        // The server no longer knows the device: only a request not sent can succeed.
        stub.forgetDevice(manager.store().getDeviceId());
        Outcome<Void> again = new Outcome<>();
        manager.notifications().subscribe("token-1", Notifications.Type.FCM, again);
        assertNull(again.await());
    }

    @Test
    public void answersWhetherTheDeviceIsRooted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IdentityManager manager = Enrolment.manager(stub, RegistrationProtocolVersion.V2);
        // On the untouched Robolectric environment, the manager must match RootBeer's own answer,
        // whatever that is.
        assertEquals(new RootBeer(app).isRooted(), isRooted(manager));
        // Installing a package with a root manager's name into the shadow package manager must
        // turn the answer to true.
        PackageInfo rootManager = new PackageInfo();
        rootManager.packageName = "com.topjohnwu.magisk";
        shadowOf(app.getPackageManager()).installPackage(rootManager);
        assertEquals(true, isRooted(manager));
    }

    /**
     * Returns the raw result, so a failure arrives as a Throwable and fails the assertEquals
     * against a Boolean.
     */
    private static Object isRooted(IdentityManager manager) throws Exception {
        Outcome<Boolean> rooted = new Outcome<>();
        manager.security().isRooted(rooted);
        return rooted.await();
    }
}
