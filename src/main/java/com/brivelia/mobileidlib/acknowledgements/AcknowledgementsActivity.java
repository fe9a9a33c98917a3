/*
 * Hosts the acknowledgements screen and returns RESULT_OK when the user leaves through the action
 * bar's up arrow. onCreate looks up the fragment already in the content frame and adds the
 * injected one only when that lookup finds nothing. A recreated activity therefore keeps its
 * restored fragment instead of stacking a second one.
 */
package com.brivelia.mobileidlib.acknowledgements;

import android.os.Bundle;
import android.view.MenuItem;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Description: Shows the SDK acknowledgements
 */
public class AcknowledgementsActivity extends BaseActivity {


    private static String ComponentName = "AcknowledgementsActivity";

    /**
     * Lazy means the fragment is built only on the first get(), and onCreate calls get() only when
     * the frame is empty.
     */
    @Inject
    Lazy<AcknowledgementsFragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acknowledgements_act);
        AcknowledgementsFragment mAcknowledgementsFragment =
                (AcknowledgementsFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.acknowledgementsContentFrame);
        if (mAcknowledgementsFragment == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    mFragment.get(), R.id.acknowledgementsContentFrame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { // back button
            logger.log(ComponentName, "BackButtonPressed");
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
