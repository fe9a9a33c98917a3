/*
 * Tests CredentialsActivity against the server using the first identity the manager holds, so an
 * identity must exist when each test starts. The first test checks the generated credential page
 * and both refresh paths: the menu item clears notifications, and a swipe opens a pending
 * operation. The second test removes the device's identities on the server and checks that the
 * screen's dialog leads back to the welcome screen with the local identities gone.
 */
package com.brivelia.mobileidlib.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivelia.identity.identity.Identity;
import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.authentication.AuthenticationActivity;
import com.brivelia.mobileidlib.operationabstract.OperationRuns;
import com.brivelia.mobileidlib.welcome.WelcomeActivity;

import java.text.DateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CredentialsActivityTest extends OperationRuns {

    @Test
    public void showsTheCredentialPageAndRefreshes() throws Throwable {
        Identity identity = AppRuns.manager().identities().get().get(0);
        CredentialsActivity activity = Robolectric.buildActivity(CredentialsActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.credentialInfoWebview);
        // The page is loaded asynchronously, so getLastLoadDataWithBaseURL stays null until the
        // screen has built its HTML.
        String html = AppRuns.until(() -> shadowOf(page).getLastLoadDataWithBaseURL()).data;
        assertTrue(html.contains("<h1 style=\"color: #1565C0\">" + identity.getOwner() + "</h1>"));
        assertTrue(html.contains("Log in to services<br>Confirm transactions"));
        // The expected date uses DateFormat.LONG in the JVM's default locale, so the page must
        // format the expiration the same way.
        assertTrue(html.contains(DateFormat.getDateInstance(DateFormat.LONG).format(identity.getExpiration())));
        assertTrue(html.contains(activity.getString(R.string.issuerText)));

        // The refresh menu clears the notification and looks for pending operations.
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // A notification with id 1 is posted first so that the refresh has something to clear; a
        // count of 0 afterwards shows that every notification was removed.
        notifications.notify(1, new Notification());
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertEquals(0, shadowOf(notifications).size());
        // So does a swipe: the pending operation opens in its screen.
        server.createOperation(null, "authentication");
        // The listener is read by reflection from the private mListener field and called directly.
        // This gives the same callback as a finished swipe gesture without simulating touches.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.credentialInfo);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once.
        Intent next = AppRuns.until(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void identityDeletedOnTheServerLeadsBackToWelcome() throws Throwable {
        // The server drops every identity of this device's id, which the screen discovers when it
        // loads.
        server.forgetIdentities(AppRuns.manager().store().getDeviceId());
        CredentialsActivity activity = Robolectric.buildActivity(CredentialsActivity.class).setup().get();
        // The negative button of the dialog shown after the server-side deletion is the path under
        // test.
        AppRuns.until(() -> AppRuns.dialog(activity)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent next = AppRuns.until(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The identity is also removed from the local store, not only from the server.
        assertEquals(0, AppRuns.manager().identities().get().size());
    }
}
