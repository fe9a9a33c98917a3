package com.brivelia.mobileidlib.navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Moves between screens on behalf of a fragment.
 */
public interface NavigationManager {

    /**
     * Opens the intent's activity in place of the fragment's activity.
     */
    <A extends Activity> void changeActivity(Fragment fragment, Intent intent);

    /**
     * Opens the intent's activity on top of the fragment's activity.
     */
    <A extends Activity> void openActivity(Fragment fragment, Intent intent);

    void finishActivity(Activity activity);

    void openActivityForResult(Fragment fragment, Intent intent, int requestCode);
}
