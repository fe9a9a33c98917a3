/*
 * Hosts the credentials screen. On first creation it adds the injected CredentialsFragment to the
 * content frame, and it routes options-menu selections to whatever fragment sits in that frame.
 */
package com.brivelia.mobileidlib.credentials;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class CredentialsActivity extends BaseActivity {

    /**
     * Lazy, so the fragment is built only when the frame is empty. After recreation, the restored
     * fragment is reused and this is never read.
     */
    @Inject
    Lazy<CredentialsFragment> mFragment;

    private static final String LOG_TAG = "CredentialsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credentials_act);


        CredentialsFragment credentialsFragment =
                (CredentialsFragment) getSupportFragmentManager().findFragmentById(R.id.credentialsContentFrame);

        // Null only on a fresh start. After a configuration change the fragment manager has
        // already restored the fragment, and adding another would stack two copies.
        if (credentialsFragment == null) {

            // Create the fragment
            credentialsFragment = mFragment.get();

            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), credentialsFragment, R.id.credentialsContentFrame);

        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish after the default back handling closes the activity even when back only
        // popped a fragment.
        this.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.credentials, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment credentialsFragment = getSupportFragmentManager().findFragmentById(R.id.credentialsContentFrame);
        // The fragment handles the item first, and the superclass sees it only when the fragment
        // returns true. CredentialsFragment returns true for every item.
        return credentialsFragment.onOptionsItemSelected(item) && super.onOptionsItemSelected(item);
    }
}
