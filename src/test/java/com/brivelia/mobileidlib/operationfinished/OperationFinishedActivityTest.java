/*
 * Checks the texts OperationFinishedActivity shows and how a deep-linked operation returns to the
 * calling app, using the enrolled identity and server set up by OperationRuns. The first test
 * covers three outcomes in turn: an allowed authentication, a denied document signature, and a raw
 * signature the server refuses because it was answered elsewhere meanwhile. The second test opens
 * a transaction signature through OpenURLActivity with success and failure URLs. There, after the
 * PIN, the signing screen itself opens the success URL in the browser that sent the link.
 */
package com.brivelia.mobileidlib.operationfinished;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.openURL.OpenURLActivity;
import com.brivelia.mobileidlib.operationabstract.OperationRuns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperationFinishedActivityTest extends OperationRuns {

    /**
     * Joins the title, the status and the detail with " | ", so a single assertEquals checks all
     * three texts.
     */
    private static String texts(FragmentActivity finished) {
        return finished.getTitle() + " | " + ((TextView) finished.findViewById(R.id.opFinishStatus)).getText()
            + " | " + ((TextView) finished.findViewById(R.id.opFinishDetail)).getText();
    }

    @Test
    public void showsTheOutcomeOfEachType() throws Exception {
        FragmentActivity screen = open("authentication");
        assertEquals("Log-in | Log-in approved | You are logged in to Stand-in service.", texts(sign(screen, R.id.btnAllow)));

        screen = open("sign:commitment:document");
        screen.findViewById(R.id.btnDeny).performClick();
        // Denying asks for no PIN, so the next screen is already the finished one; its detail
        // names the file as document-<operation id>.txt.
        assertEquals("Sign document | Signature denied | You did not sign document-" + operation + ".txt.", texts(next(screen)));

        // Answered elsewhere meanwhile: the server refuses the signature.
        screen = open("sign:raw");
        answerElsewhere();
        screen.findViewById(R.id.btnSign).performClick();
        type(next(screen), AppRuns.PIN);
        // The refused signature first shows an error dialog; confirm closes it and idles the main
        // looper before the finished screen is awaited.
        confirm(screen);
        assertEquals("Signature | Signature failed | The data could not be signed.", texts(next(screen)));
    }

    @Test
    public void deepLinkOperationReturnsToTheCallingApp() throws Exception {
        // Both URLs are percent-encoded query parameters on the deep link; the intent sent back
        // carries the decoded successurl.
        String link = server.createOperation(null, "sign:commitment:transaction").get("deepLink")
            + "?successurl=https%3A%2F%2Fshop.example%2Fdone&failureurl=https%3A%2F%2Fshop.example%2Ffailed";
        operation = Uri.parse(link).getLastPathSegment();
        // The browser that opened the link names itself.
        FragmentActivity screen = next(next(run(OpenURLActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .putExtra("com.android.browser.application_id", "org.example.browser"))));
        screen.findViewById(R.id.btnSign).performClick();
        type(next(screen), AppRuns.PIN);
        // No finished screen follows; instead the signing screen starts a view of the success URL.
        Intent back = AppRuns.until(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, back.getAction());
        assertEquals("https://shop.example/done", back.getDataString());
        // The intent targets the package named by the com.android.browser.application_id extra of
        // the opening intent.
        assertEquals("org.example.browser", back.getPackage());
        assertTrue(screen.isFinishing());
        assertEquals("finished", result());
    }
}
