/*
 * Drives ObtainCredentialsActivity under Robolectric from the welcome screen's start button
 * through PIN definition to the web page the activity shows, with a signature-provider stub server
 * started before and stopped after each test. The PageWebView shadow records the form the page
 * posts instead of loading it. post() replays that form against the server with Enrolment.load,
 * and link() feeds the returned URL to the activity's WebViewClient as if the page had navigated
 * there. One test follows readqr and openInBrowser links and then completes enrolment. The other
 * ends the flow with a cancel or a failing issuance URI and checks the dialog and that no identity
 * was stored.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivelia.identity.Enrolment;
import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.credentials.CredentialsActivity;
import com.brivelia.mobileidlib.definepin.DefinePinActivityTest;
import com.brivelia.mobileidlib.qrreader.QRReaderActivity;
import com.brivelia.mobileidlib.qrreader.QRReaderFragment;
import com.brivelia.mobileidlib.welcome.WelcomeActivity;
import com.brivelia.stubs.SignatureProviderStub;

import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The shadow is registered for the whole class, so every WebView these tests create is a
 * PageWebView and can be read back with Shadow.extract.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ObtainCredentialsActivityTest.PageWebView.class)
public class ObtainCredentialsActivityTest {
    /**
     * A new server per test comes from AppRuns.start; its getUrl() is the base of the QR return
     * URL and of the unknown issuance URI below.
     */
    private SignatureProviderStub server;

    /** Robolectric's WebView, which also keeps what the app posts to it. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Null until the page posts; afterwards holds {url, body}, and each later post replaces
         * the earlier one.
         */
        String[] posted;

        @Implementation
        protected void postUrl(String url, byte[] body) {
            // The body bytes are turned into a String with the platform default charset, and no
            // page is loaded.
            posted = new String[]{url, new String(body)};
        }
    }

    @Before
    public void start() throws Exception {
        server = AppRuns.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Welcome's start button, then Obtain credentials, up to the PIN definition it opens. */
    public static ObtainCredentialsActivity startEnrolment() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.start_button).performClick();
        // Robolectric only records the intent the welcome screen starts, so the test waits for it
        // and builds the next activity itself from that intent.
        Intent intent = AppRuns.until(() -> shadowOf(welcome).getNextStartedActivity());
        return Robolectric.buildActivity(ObtainCredentialsActivity.class, intent).setup().get();
    }

    /** The PIN definition that obtain opened, the PIN typed twice. */
    private static void definePin(ObtainCredentialsActivity obtain) throws Exception {
        // The eight digits are the PIN 1358 entered once to define it and once to confirm it; the
        // first test later verifies 1358 against the stored password.
        DefinePinActivityTest.type(DefinePinActivityTest.open(obtain), "13581358");
    }

    private static WebView page(ObtainCredentialsActivity obtain) throws Exception {
        // The WebView is the first child of the view_webView container, not the container itself.
        WebView webView = (WebView) ((ViewGroup) obtain.findViewById(R.id.view_webView)).getChildAt(0);
        // Returns only after the shadow has recorded a post, so post() can index posted without
        // finding it null.
        AppRuns.until(() -> ((PageWebView) Shadow.extract(webView)).posted);
        return webView;
    }

    /** The page's part: its form posted to the stand-in; returns where that redirects. */
    private static String post(WebView webView) throws Exception {
        String[] posted = ((PageWebView) Shadow.extract(webView)).posted;
        // Precondition: page() has returned. posted[0] is the form's URL and posted[1] its body;
        // the server's redirect target is returned for link() to follow.
        return Enrolment.load(posted[0], posted[1]);
    }

    private static boolean link(WebView webView, String url) {
        // A true result means the activity's client handled the URL itself instead of letting the
        // WebView load it.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void enrolsThroughTheWebFlowWithQrAndBrowserLinks() throws Throwable {
        ObtainCredentialsActivity obtain = AppRuns.softwareKeys(() -> startEnrolment());
        WebView webView = AppRuns.softwareKeys(() -> { definePin(obtain); return page(obtain); });

        // readqr: camera permission first, then the QR reader; its value loads the return URL.
        assertTrue(link(webView, "readqr://scan?scheme=brivelia&returnurl=" + URLEncoder.encode(server.getUrl() + "/qr", "UTF-8")));
        // The readqr link asks for the camera permission before any QR reader is started.
        ShadowActivity.PermissionsRequest request = AppRuns.until(() -> shadowOf(obtain).getLastRequestedPermission());
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric records the permission request as a started activity; taking it here is what
        // lets the later getNextStartedActivity return the QR reader intent.
        shadowOf(obtain).getNextStartedActivity(); // the system's permission screen
        shadowOf(obtain.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not deliver the permission result itself, so the grant is applied and
        // then passed to the activity by hand.
        obtain.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent qr = AppRuns.until(() -> shadowOf(obtain).getNextStartedActivity());
        assertEquals(QRReaderActivity.class.getName(), qr.getComponent().getClassName());
        // The scheme parameter of the readqr URL is handed to the reader as KEY_QR_SCHEME.
        assertEquals("brivelia", qr.getStringExtra(QRReaderFragment.KEY_QR_SCHEME));
        shadowOf(obtain).receiveResult(qr, 1, new Intent().putExtra("qrValue", "code=1234"));
        // The qrValue is appended as the query of the decoded returnurl: "code=1234" gives
        // <server>/qr?code=1234, which the page then loads.
        assertEquals(server.getUrl() + "/qr?code=1234", AppRuns.until(() -> shadowOf(webView).getLastLoadedUrl()));

        // openInBrowser: the address opens outside the app.
        assertTrue(link(webView, "https://example.com/terms?openInBrowser=true"));
        // A link carrying openInBrowser=true is handed to another app as an ACTION_VIEW intent.
        Intent browser = AppRuns.until(() -> shadowOf(obtain).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, browser.getAction());

        // The posted form registers the device and its redirect goes through the client; if the
        // client did not handle it, next is null and the assertion below fails.
        Intent next = AppRuns.softwareKeys(() -> link(webView, post(webView)) ? AppRuns.until(() -> shadowOf(obtain).getNextStartedActivity()) : null);
        assertEquals(CredentialsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(obtain.getString(R.string.doneText), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppRuns.manager().identities().get().size());
        // The password stored under the empty key must verify the ASCII bytes of 1358, the PIN
        // defined in definePin.
        assertTrue(AppRuns.manager().passwords().get("").verify(new byte[]{'1', '3', '5', '8'}));
    }

    @Test
    public void cancelAndServerErrorShowTheirDialogs() throws Throwable {
        String unknown = URLEncoder.encode(server.getUrl() + "/api/issuance_processes/unknown", "UTF-8");
        // Each finish URL is paired by index with the dialog title it must produce; the issuance
        // URI is URL-encoded so it fits in a query parameter.
        String[] finishes = {"registration://finish?status=cancelled_by_user", "registration://finish?issuanceProcessUri=" + unknown};
        int[] titles = {R.string.ProvisioningCancelledException_title, R.string.InternalException_title};
        for (int i = 0; i < finishes.length; i++) {
            // An effectively final copy of i, so the lambda can read it.
            int at = i;
            AppRuns.softwareKeys(() -> {
                ObtainCredentialsActivity obtain = startEnrolment();
                definePin(obtain);
                WebView webView = page(obtain);
                // The redirect is ignored: the device is registered, but the flow is ended by the
                // finish link instead.
                post(webView); // the device registers; the page then ends this way
                link(webView, finishes[at]);
                AlertDialog dialog = AppRuns.until(() -> AppRuns.dialog(obtain));
                assertEquals(obtain.getString(titles[at]), shadowOf(dialog).getTitle().toString());
                // The negative button dismisses the dialog, and the activity must then finish.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                AppRuns.until(obtain::isFinishing);
                // Both endings run against the same server, so a count of 0 on the second pass
                // also shows the first pass left no identity behind.
                assertEquals(0, AppRuns.manager().identities().get().size());
                return null;
            });
        }
    }
}
