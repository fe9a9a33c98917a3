/*
 * Exercises SignPdfActivity as opened through OperationRuns.open for a sign:commitment:document
 * operation. One test shows that Sign is refused with a toast until the terms switch is on, after
 * which the PIN flow finishes the operation. Another grants the storage permission and checks the
 * DownloadManager request for the document. A third measures the download button without a title
 * and at a narrow fixed width. The last denies the permission, confirms the dialog, and checks
 * that no uncaught exception occurred and that signing still works.
 */
package com.brivelia.mobileidlib.signpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.operationabstract.OperationRuns;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignPdfActivityTest extends OperationRuns {

    @Test
    public void signIsRefusedUntilTheTermsAreAccepted() throws Exception {
        FragmentActivity screen = open("sign:commitment:document");
        assertTrue(screen instanceof SignPdfActivity);
        // The document is loaded into the WebView as HTML data containing the operation id.
        assertEquals("<p>Stand-in sign:commitment:document operation " + operation + "</p>", shadowOf((WebView) screen.findViewById(R.id.webViewDoc)).getLastLoadDataWithBaseURL().data);
        screen.findViewById(R.id.btnSign).performClick();
        // With the terms switch off, tapping Sign only shows the termsNotAccepted toast and no PIN
        // screen is started.
        assertEquals(screen.getString(R.string.termsNotAccepted), ShadowToast.getTextOfLatestToast());
        // Not signing: no loading indicator.
        assertNull(screen.findViewById(R.id.spinner));
        ((Switch) screen.findViewById(R.id.pdfTermsSwitch)).setChecked(true);
        // sign() taps the button, types AppRuns.PIN and returns the finished screen.
        assertTrue(sign(screen, R.id.btnSign) instanceof OperationFinishedActivity);
        assertEquals("finished", result());
    }

    @Test
    public void downloadAsksForStoragePermissionThenDownloads() throws Exception {
        FragmentActivity screen = open("sign:commitment:document");
        screen.findViewById(R.id.downloadPdfButton).performClick();
        // The request code 1 the activity used is passed back by hand below, since Robolectric
        // does not deliver permission results itself.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        DownloadManager.Request request = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        // The first download request fetches /api/documents/<operation id> from the server, titled
        // document-<operation id>.txt.
        assertEquals(server.getUrl() + "/api/documents/" + operation, shadowOf(request).getUri().toString());
        assertEquals("document-" + operation + ".txt", shadowOf(request).getTitle());
    }

    @Test
    public void theDownloadButtonMeasuresWithoutATitleAndWhereNotEvenTheEllipsisFits() throws Exception {
        FragmentActivity screen = open("sign:commitment:document");
        // As the layout inflates it, before the title is set: empty text asks for 300 px.
        View untitled = screen.getLayoutInflater().inflate(R.layout.sign_pdf_frag, null).findViewById(R.id.downloadPdfButton);
        // Width is at most 1000 and height exactly 120; the untitled button must measure 300 px
        // wide.
        untitled.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
        assertEquals(300, untitled.getMeasuredWidth());
        // The document's title beside the icon, with a text area of just the 40 px margin.
        View titled = screen.findViewById(R.id.downloadPdfButton);
        // Measured at exactly 160 px, the titled button must still complete measuring and report
        // 160.
        titled.measure(MeasureSpec.makeMeasureSpec(160, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
        assertEquals(160, titled.getMeasuredWidth());
    }

    @Test
    public void refusedStoragePermissionShowsItsDialogAndSigningStillWorks() throws Exception {
        FragmentActivity screen = open("sign:commitment:document");
        // Exceptions from any thread during the denied-permission path are collected here; the
        // previous default handler is restored in finally, so later tests are unaffected.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            screen.findViewById(R.id.downloadPdfButton).performClick();
            // The permission request is the screen's started activity; taken so that the PIN screen comes next.
            shadowOf(screen).getNextStartedActivity();
            screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
            // confirm returns the dialog's message, which must be docDownloadNoPerm, and closes
            // the dialog.
            assertEquals(screen.getString(R.string.docDownloadNoPerm), confirm(screen));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), uncaught);
        // The dialog is gone, so the screen can be used for signing again.
        assertNull(AppRuns.dialog(screen));
        ((Switch) screen.findViewById(R.id.pdfTermsSwitch)).setChecked(true);
        // After the refusal, turning the terms switch on still lets the signature complete and the
        // server record "finished".
        assertTrue(sign(screen, R.id.btnSign) instanceof OperationFinishedActivity);
        assertEquals("finished", result());
    }
}
