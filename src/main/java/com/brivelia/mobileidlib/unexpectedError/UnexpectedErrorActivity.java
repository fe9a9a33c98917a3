/*
 * Shows the unexpected-error screen by inflating its layout and placing one
 * UnexpectedErrorFragment in the content frame, taken from the injected lazy fragment only when
 * the fragment manager holds none.
 */
package com.brivelia.mobileidlib.unexpectedError;

import android.os.Bundle;

import com.brivelia.mobileidlib.BaseActivity;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class UnexpectedErrorActivity extends BaseActivity {
	@Inject
	Lazy<UnexpectedErrorFragment> mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.unexpected_error_act);

        UnexpectedErrorFragment fragment = (UnexpectedErrorFragment) getSupportFragmentManager().findFragmentById(R.id.unexpectedErrorContentFrame);
		// A restored activity already has its fragment attached, so adding another here would
		// stack a second copy.
		if (null == fragment) {
			fragment = mFragment.get();
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.unexpectedErrorContentFrame);
		}
	}
}
