/*
 * Opens OpenURLActivity with ACTION_VIEW deep links created on the signature-provider stub server,
 * on top of OperationRuns, which starts the server and enrols an identity before each test. A link
 * to a pending authentication leads through CredentialsActivity into AuthenticationActivity and
 * can be allowed. Links to an operation already answered elsewhere, or to an id the server never
 * created, stop on the credential list. After the stored identity is deleted, a link leads to
 * SplashScreenActivity instead.
 */
package com.brivelia.mobileidlib.openURL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.brivelia.identity.Enrolment;
import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.authentication.AuthenticationActivity;
import com.brivelia.mobileidlib.credentials.CredentialsActivity;
import com.brivelia.mobileidlib.credentials.CredentialsViewModel;
import com.brivelia.mobileidlib.credentials.CredentialsViewState;
import com.brivelia.mobileidlib.operationabstract.OperationRuns;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedActivity;
import com.brivelia.mobileidlib.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OpenURLActivityTest extends OperationRuns {

    static FragmentActivity view(String link) {
        // run() first destroys any activities that are finishing, then builds this one with the
        // link as the intent's data.
        return run(OpenURLActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Test
    public void deepLinkOpensTheOperation() throws Exception {
        String link = server.createOperation(null, "authentication").get("deepLink");
        // The operation id is the link's last path segment; setting it lets result() and
        // answerElsewhere() work on this operation.
        operation = Uri.parse(link).getLastPathSegment();
        FragmentActivity credentials = next(view(link));
        assertTrue(credentials instanceof CredentialsActivity);
        FragmentActivity screen = next(credentials);
        assertTrue(screen instanceof AuthenticationActivity);
        assertTrue(sign(screen, R.id.btnAllow) instanceof OperationFinishedActivity);
        // "finished" is the result the server records once the operation is allowed with the PIN.
        assertEquals("finished", result());
    }

    @Test
    public void deepLinkToAnAnsweredOrUnknownOperationShowsTheCredential() throws Exception {
        String link = server.createOperation(null, "authentication").get("deepLink");
        operation = Uri.parse(link).getLastPathSegment();
        // The operation is cancelled through the manager before any link is opened, so the server
        // already has it answered.
        answerElsewhere();
        for (String skipped : new String[]{link, "mobileid://signature-provider.test/signatures/unknown"}) {
            FragmentActivity credentials = next(view(skipped));
            // The CredentialsViewModel is read by reflection from the private viewModel field of
            // the first fragment, so renaming that field breaks this test.
            CredentialsViewModel model = ReflectionHelpers.getField(credentials.getSupportFragmentManager().getFragments().get(0), "viewModel");
            AppRuns.until(() -> model.getState().getValue() instanceof CredentialsViewState.ShowCredentials);
            // Null means the credentials screen started no operation screen for either link.
            assertNull(shadowOf(credentials).getNextStartedActivity());
        }
    }

    @Test
    public void deepLinkWithoutIdentityOpensTheAppStart() throws Exception {
        Enrolment.Outcome<Object> deleted = new Enrolment.Outcome<>();
        AppRuns.manager().store().delete(deleted);
        // Waits for the deletion to complete before the link is opened, so the app finds no
        // identity.
        deleted.await();
        assertTrue(next(view(server.createOperation(null, "authentication").get("deepLink"))) instanceof SplashScreenActivity);
    }
}
