/*
 * Shows the welcome screen by setting the activity layout and placing the injected WelcomeFragment
 * into its content frame, building that fragment only when the frame is empty.
 */
package com.brivelia.mobileidlib.welcome;

import android.os.Bundle;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class WelcomeActivity extends BaseActivity {

    @Inject
    Lazy<WelcomeFragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_act);
        WelcomeFragment welcomeFragment = (WelcomeFragment)getSupportFragmentManager().findFragmentById(R.id.welcomeContentFrame);
        // After a configuration change the fragment manager restores the earlier fragment, so
        // adding unconditionally would stack a second copy.
        if (welcomeFragment == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mFragment.get(), R.id.welcomeContentFrame);
        }
    }

}
