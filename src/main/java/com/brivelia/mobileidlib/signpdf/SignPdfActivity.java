/*
 * Hosts the PDF signing screen: onCreate sets the layout and puts the injected fragment in the
 * content frame, and back presses and permission results are passed on to the fragment found in
 * that frame.
 */
package com.brivelia.mobileidlib.signpdf;

import android.os.Bundle;

import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.operationabstract.OperationActivity;
import com.brivelia.mobileidlib.util.ActivityUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class SignPdfActivity extends OperationActivity {

	@Inject
	Lazy<SignPdfFragment> mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sign_pdf_act);
		
		SignPdfFragment signPdfFragment =
				(SignPdfFragment) getSupportFragmentManager().findFragmentById(R.id.signPdfContentFrame);
		// After recreation the fragment manager restores the old fragment, so a new one is added
		// only when the frame is empty.
		if (signPdfFragment == null) {
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
					mFragment.get(), R.id.signPdfContentFrame);

		}
	}

	@Override
	public void onBackPressed() {
		SignPdfFragment signPdfFragment = (SignPdfFragment) getSupportFragmentManager()
				.findFragmentById(R.id.signPdfContentFrame);
		signPdfFragment.onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Needed because the fragment asks for permission through its activity, so the result
		// arrives here first.
		getSupportFragmentManager().findFragmentById(R.id.signPdfContentFrame)
				.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

}
