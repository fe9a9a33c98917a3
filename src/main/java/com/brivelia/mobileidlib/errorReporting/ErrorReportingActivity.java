/*
 * Hosts the error-reporting screen. On creation it sets its layout and places
 * ErrorReportingFragment into the content frame, but only when that frame is still empty.
 */
package com.brivelia.mobileidlib.errorReporting;

import android.os.Bundle;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class ErrorReportingActivity extends BaseActivity {

    /**
     * Lazy, so the fragment is built only when it is actually added, not when the activity is
     * injected.
     */
    @Inject
    Lazy<ErrorReportingFragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_reporting_act);

        ErrorReportingFragment fragment =
                (ErrorReportingFragment) getSupportFragmentManager().findFragmentById(
                        R.id.errorReportingContentFrame);
        // After a recreation the FragmentManager restores the fragment itself, and adding another
        // here would stack a duplicate over it.
        if (fragment == null) {
            // Create the fragment
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), mFragment.get(), R.id.errorReportingContentFrame);
        }
    }

}
