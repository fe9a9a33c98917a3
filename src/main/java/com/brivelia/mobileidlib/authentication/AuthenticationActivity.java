/*
 * Hosts the authentication confirmation screen on top of OperationActivity. onCreate adds the
 * lazily injected fragment to the content frame only when the frame has none. Every back press is
 * handed to that fragment instead of the default activity handling.
 */
package com.brivelia.mobileidlib.authentication;

import android.os.Bundle;

import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.operationabstract.OperationActivity;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * <h1>Authentication operation implementation</h1>. Shows a confirmation dialog and
 * handles the operation allow action.
 *
 */
public class AuthenticationActivity extends OperationActivity {

    @Inject
    Lazy<AuthenticationFragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_act);

        AuthenticationFragment mAuthenticationFragment =
                (AuthenticationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.authenticationContentFrame);
        if (mAuthenticationFragment == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    mFragment.get(), R.id.authenticationContentFrame);
        }
    }

    @Override
    public void onBackPressed() {
        AuthenticationFragment mAuthenticationFragment =
                (AuthenticationFragment)getSupportFragmentManager()
                        .findFragmentById(R.id.authenticationContentFrame);
        // super.onBackPressed is not called here, so back alone does not finish the activity; what
        // happens is up to the fragment.
        mAuthenticationFragment.onBackPressed();
    }
}
