/*
 * Activity that hosts the credential-obtaining fragment and turns both back navigations into a
 * registration cancel. onCreate adds the injected fragment only when none is already in the
 * content frame. The up button and the system back button each call cancelRegistration on the
 * ObtainCredentialsViewModel that getViewModel returns.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class ObtainCredentialsActivity extends BaseActivity {

    /**
     * Component tag passed to the logger for this screen's events.
     */
    private static String ComponentName = "ObtainCredentialsActivity";

    /**
     * Lazy, so the fragment is built only when get() is called, which happens only when no
     * fragment is found in the frame.
     */
    @Inject
    Lazy<ObtainCredentialsFragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.obtain_credentials_act);
        ObtainCredentialsFragment obtainCredentialsFragment = (ObtainCredentialsFragment)
                getSupportFragmentManager().findFragmentById(R.id.obtainCredentialsContentFrame);
        // After recreation the fragment manager restores the fragment itself, so adding another
        // one here would put a duplicate in the same container.
        if (obtainCredentialsFragment == null) {
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    mFragment.get(),
                    R.id.obtainCredentialsContentFrame
            );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.obtain_credentials, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        // The home/up arrow, which the fragment enables on the action bar, only cancels and
        // consumes the event. Finishing the screen is left to the view model's cancel flow.
        if (id == android.R.id.home) {
            logger.log(ComponentName, "BackButtonPressed");
            getViewModel(ObtainCredentialsViewModel.class).cancelRegistration();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back cancels first and then lets the default handling close the activity.
        getViewModel(ObtainCredentialsViewModel.class).cancelRegistration();
        super.onBackPressed();
    }
}
