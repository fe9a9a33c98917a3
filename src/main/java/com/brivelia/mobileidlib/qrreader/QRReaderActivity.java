/*
 * Hosts the QR reader screen. On creation it places the injected fragment in the content frame
 * unless one is already there, and it closes when the Up button is pressed, logging the press
 * first.
 */
package com.brivelia.mobileidlib.qrreader;

import android.os.Bundle;
import android.view.MenuItem;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class QRReaderActivity extends BaseActivity {

    private static String ComponentName = "QRReaderActivity";

    @Inject
    Lazy<QRReaderFragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qr_reader_act);

        // After a configuration change the fragment manager restores the fragment, so the lazy
        // provider is asked only when the frame is empty and no second fragment is stacked on top.
        QRReaderFragment fragment =
                (QRReaderFragment) getSupportFragmentManager().findFragmentById(R.id.qrReaderContentFrame);
        if (fragment == null) {
            fragment = mFragment.get();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    fragment,
                    R.id.qrReaderContentFrame);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                logger.log(ComponentName, "BackButtonPressed");
                // Up finishes this activity rather than navigating to a parent screen.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
