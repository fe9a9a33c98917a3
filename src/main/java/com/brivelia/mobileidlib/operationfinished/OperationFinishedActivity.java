/*
 * Hosts the operation-result screen: onCreate inflates the layout and puts the injected fragment
 * into its content frame, and the toolbar's home arrow logs the press and closes the activity. The
 * fragment arrives through a Lazy field, so it is built only when the frame is empty.
 */
package com.brivelia.mobileidlib.operationfinished;

import android.os.Bundle;
import android.view.MenuItem;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class OperationFinishedActivity extends BaseActivity {
    private static String ComponentName = "OperationFinishedActivity";

    /**
     * Package-private so the members injector in this package can assign it; no fragment is built
     * until get() is called.
     */
    @Inject
    Lazy<OperationFinishedFragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_finished_act);

        OperationFinishedFragment operationFinishedFragment =
                (OperationFinishedFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.operationFinishedContentFrame);
        // After recreation the fragment manager restores the earlier fragment in the frame, so
        // adding one only when none is found keeps a single fragment there.
        if (operationFinishedFragment == null) {
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), mFragment.get(), R.id.operationFinishedContentFrame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            logger.log(ComponentName, "BackButtonPressed");
            finish();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
