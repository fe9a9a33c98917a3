package com.brivelia.mobileidlib.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.operationabstract.OperationRuns;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionActivityTest extends OperationRuns {

    @Test
    public void transactionShowsItsDataAndSigns() throws Exception {
        FragmentActivity screen = open("sign:commitment:transaction");
        assertTrue(screen instanceof TransactionActivity);
        assertEquals("Stand-in service asks you to confirm the following:", ((TextView) screen.findViewById(R.id.textAuth)).getText().toString());
        assertEquals("Transfer 100.00 EUR, operation " + operation, shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        assertTrue(sign(screen, R.id.btnSign) instanceof OperationFinishedActivity);
        assertEquals("finished", result());
    }

    @Test
    public void rawSignatureShowsItsHtmlAndSigns() throws Exception {
        FragmentActivity screen = open("sign:raw");
        assertTrue(screen instanceof TransactionActivity);
        assertEquals("<p>Stand-in sign:raw operation " + operation + "</p>", shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        assertTrue(sign(screen, R.id.btnSign) instanceof OperationFinishedActivity);
        assertEquals("finished", result());
    }
}
