/*
 * Hosts the operation screens with BaseActivity setup, passing null so any saved instance state is
 * ignored.
 */
package com.brivelia.mobileidlib.operationabstract;

import android.os.Bundle;

import com.brivelia.mobileidlib.BaseActivity;

public class OperationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }
}
