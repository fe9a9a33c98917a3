/*
 * Hosts the transaction approval screen. On creation it shows the layout and places the injected
 * TransactionFragment in its content frame, and it hands back presses to that fragment.
 */
package com.brivelia.mobileidlib.transaction;

import android.os.Bundle;

import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.operationabstract.OperationActivity;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Shows the info that the user has to approve if wants to execute the operation
 */
public class TransactionActivity extends OperationActivity {

    /**
     * Lazy, so the fragment is only built when onCreate needs to add one.
     */
    @Inject
    Lazy<TransactionFragment> mFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transaction_act);

        // Hook up fragment
        TransactionFragment transactionFragment =
                (TransactionFragment) getSupportFragmentManager().findFragmentById(R.id.transactionContentFrame);
        // After recreation the fragment manager already holds the earlier fragment; adding another
        // would stack a second one in the same frame.
        if(transactionFragment  == null){
            ActivityUtils.addFragmentToActivity (
                    getSupportFragmentManager(),mFragment.get(),R.id.transactionContentFrame);
        }
    }

    @Override
    public void onBackPressed() {

        TransactionFragment transactionFragment =
                (TransactionFragment) getSupportFragmentManager().findFragmentById(R.id.transactionContentFrame);
        // super.onBackPressed is not called, so the fragment decides whether the screen closes.
        transactionFragment.onBackPressed();
    }
}
