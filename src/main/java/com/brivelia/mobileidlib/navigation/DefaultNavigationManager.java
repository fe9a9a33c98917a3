/*
 * Implements navigation by passing intents to the fragment's startActivity methods and finishing
 * activities directly. changeActivity combines the two, so the new screen replaces the host
 * instead of stacking on top of it.
 */
package com.brivelia.mobileidlib.navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class DefaultNavigationManager implements NavigationManager {

    @Override
    public <A extends Activity> void changeActivity(Fragment fragment, Intent intent) {
        // The host is captured before the intent goes out and is finished only after the new
        // activity has been requested.
        FragmentActivity fragmentActivity = fragment.getActivity();
        openActivity(fragment, intent);
        fragmentActivity.finish();
    }

    @Override
    public <A extends Activity> void openActivity(Fragment fragment, Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public void finishActivity(Activity activity) {
        activity.finish();
    }

    @Override
    public void openActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
