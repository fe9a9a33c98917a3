/*
 * Shows SettingsFragment inside settingsContentFrame. The fragment is added on a first creation,
 * and after the activity is recreated the fragment manager's restored copy is kept.
 */
package com.brivelia.mobileidlib.settings;

import android.os.Bundle;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Hosts SettingsFragment in settingsContentFrame.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Lazy defers building the fragment until get(), so no instance is made when a restored
     * fragment already fills the frame.
     */
    @Inject
    Lazy<SettingsFragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings_act layout supplies the settingsContentFrame container that the fragment is
        // added to.
        setContentView(R.layout.settings_act);
        // After recreation the fragment manager has already restored the fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.settingsContentFrame) == null) {
            // Adding the fragment again after a restore would stack a second fragment in the same
            // frame.
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mFragment.get(), R.id.settingsContentFrame);
        }
    }
}
