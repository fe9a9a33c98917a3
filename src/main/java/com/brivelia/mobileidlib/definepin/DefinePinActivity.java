/*
 * Hosts the PIN definition screen. On creation it inflates its layout and places the injected
 * fragment into the content frame, unless a fragment is already there. Both the toolbar up button
 * and the system back button send a cancel signal to a view model. That view model is looked up
 * through the fragment in the content frame, not through the activity.
 */
package com.brivelia.mobileidlib.definepin;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProviders;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class DefinePinActivity extends BaseActivity {

    private static String ComponentName = "DefinePinActivity";

    @Inject
    Lazy<DefinePinFragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.definepin_act);

        // Checking first avoids adding a second fragment when the fragment manager has already
        // restored one. mFragment.get() is only reached when a fragment is actually needed.
        if (findFragment() == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mFragment.get(), R.id.definePinContentFrame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            logger.log(ComponentName, "BackButtonPressed");
            getViewModel().canceled();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // canceled() is called before the default back handling runs, so the view model learns of
        // the cancel before the activity goes away.
        getViewModel().canceled();
        super.onBackPressed();
    }

    private DefinePinViewModel getViewModel() {
        // The view model is keyed on the fragment found in the content frame rather than on the
        // activity.
        return ViewModelProviders.of(findFragment(), viewModelFactory).get(DefinePinViewModel.class);
    }

    private DefinePinFragment findFragment() {
        return (DefinePinFragment) getSupportFragmentManager().findFragmentById(R.id.definePinContentFrame);
    }
}
