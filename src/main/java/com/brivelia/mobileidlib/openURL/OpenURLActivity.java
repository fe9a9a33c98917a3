/*
 * Hosts the fragment that handles an incoming URL in the openUrlContentFrame container, creating
 * and attaching a new one only when the fragment manager holds none there.
 */
package com.brivelia.mobileidlib.openURL;

import android.os.Bundle;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class OpenURLActivity extends BaseActivity {

    /**
     * Resolved on the first get(), so no fragment is built when an existing one is found in the
     * frame.
     */
    @Inject
    Lazy<OpenURLFragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openurl_act);

        // Get the requested fragment
        OpenURLFragment openURLFragment = (OpenURLFragment)
                getSupportFragmentManager().findFragmentById(R.id.openUrlContentFrame);
        // When the activity is recreated, the fragment manager restores the previous fragment into
        // the frame, so adding another would stack a duplicate.
        if (openURLFragment == null) {

            // Create fragment by using Fragments factory (through dependency injection)

            openURLFragment = mFragment.get();
            // Add to the activity
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    openURLFragment, R.id.openUrlContentFrame);
        }

    }

}
