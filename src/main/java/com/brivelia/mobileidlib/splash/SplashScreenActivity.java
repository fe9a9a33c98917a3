/*
 * Launcher activity that places SplashScreenFragment in splashContentFrame. It adds the fragment
 * on a first creation and keeps the fragment the fragment manager restored after recreation.
 */
package com.brivelia.mobileidlib.splash;

import android.os.Bundle;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * The launcher. Hosts SplashScreenFragment in splashContentFrame.
 */
public class SplashScreenActivity extends BaseActivity {

    /**
     * Lazy defers creating the fragment, so none is built when the frame is already filled.
     */
    @Inject
    Lazy<SplashScreenFragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // splash_act holds splashContentFrame, the container that receives the fragment.
        setContentView(R.layout.splash_act);
        // After recreation the fragment manager has already restored the fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.splashContentFrame) == null) {
            // Skipping the earlier null check would add a second splash fragment on top of a
            // restored one.
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mFragment.get(), R.id.splashContentFrame);
        }
    }
}
