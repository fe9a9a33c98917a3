/*
 * Hosts the PIN verification screen. It places the injected fragment into the content frame once,
 * and sends both the action-bar up arrow and the system back key to the view model's cancel, so
 * the waiting caller learns that the check was abandoned.
 */
package com.brivelia.mobileidlib.verificationpin;

import android.os.Bundle;
import android.view.MenuItem;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class VerificationPinActivity extends BaseActivity {
    private static String ComponentName = "VerificationPinActivity";

    @Inject
    Lazy<VerificationPinFragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_pin_act);

        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // the lookup comes first and the lazy fragment is only built when the frame is empty.
        VerificationPinFragment verificationPinFragment = (VerificationPinFragment) getSupportFragmentManager().findFragmentById(R.id.verificationPinContentFrame);

        if (verificationPinFragment == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mFragment.get(), R.id.verificationPinContentFrame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) return super.onOptionsItemSelected(item);

        logger.log(ComponentName, "BackButtonPressed");

        getViewModel(VerificationPinViewModel.class).cancel();

        return true;
    }

    @Override
    public void onBackPressed() {
        getViewModel(VerificationPinViewModel.class).cancel();

        super.onBackPressed();
    }
}
