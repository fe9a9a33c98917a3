/*
 * Screen that hosts AboutFragment in the aboutContentFrame container. The injected fragment is
 * created lazily and added only when the frame holds none yet, as happens after the activity is
 * recreated with its fragments restored. The Up button is handled locally by logging, setting
 * RESULT_OK and finishing.
 */
package com.brivelia.mobileidlib.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class AboutActivity extends BaseActivity {

    private static String ComponentName = "AboutActivity";

    @Inject
    Lazy<AboutFragment> mFragment;

    public AboutActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_act);
        AboutFragment fragment = (AboutFragment) getSupportFragmentManager().findFragmentById(R.id.aboutContentFrame);
        // A restored fragment is already in the frame; adding another would stack a second copy.
        if (fragment == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    mFragment.get() ,
                    R.id.aboutContentFrame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            logger.log(ComponentName, "BackButtonPressed");

            // The caller sees RESULT_OK when the screen is left through Up.
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
