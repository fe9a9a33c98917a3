package com.brivelia.mobileidlib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivelia.mobileidlib.R;

/**
 * Overlays a spinner layout on the activity content and blocks input with a non-cancelable dialog
 * while shown.
 */
public class LoadingIndicator  {
	private Activity activity;
	private Dialog overlayDialog = null;
	
	/**
	 * @param activity The activity which should hold the loading indicator instance
	 */
    public LoadingIndicator(Activity activity) {
    	this.activity = activity;
    }
    
    /**
     * Show the loading indicator with no text.
     */
    public void show() {
    	show(null);
    }
    
    /**
     * Show the loading indicator with the given message under the spinner.
     */
    public void show(String message) {
        // A non-null overlayDialog marks the indicator as shown, so a second show() does nothing.
        if (overlayDialog != null) {
            return;
        }

        disableUserInteraction();

        ViewGroup activityContentView = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
        
        // Inflate a new view
        View.inflate(activity, R.layout.layout_loading, activityContentView);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f);
        fadeIn.setDuration(200);
        fadeIn.setFillBefore(true);
        
        TextView progressText = activity.findViewById(R.id.progressText);
    	// Set the progress message
        if (message != null) {
	        progressText.setText(message);
	        progressText.startAnimation(fadeIn);
        } else {
            // With no message the text is hidden by alpha but still takes its place in the layout.
            progressText.setAlpha(0.0f);
        }
        
        // Fade in the spinner
    	ProgressBar spinner = activity.findViewById(R.id.spinner);
        spinner.startAnimation(fadeIn);
    }

    /**
     * Dismiss the loading indicator if it's shown.
     */
    public void dismiss() {
    	if (overlayDialog == null)
    		// The loading indicator is already closed
    		return;
    	AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
    	fadeOut.setDuration(200);
    	fadeOut.setFillAfter(true);

    	// Fade out the progress text
        TextView progressText = activity.findViewById(R.id.progressText);
        progressText.startAnimation(fadeOut);
        
        // Fade out the spinner
    	ProgressBar spinner = activity.findViewById(R.id.spinner);
        spinner.startAnimation(fadeOut);
        
    	// Remove the last view in the content view
    	ViewGroup activityContentView = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    	// Assumes the inflated layout is still the last child of the content view.
    	activityContentView.removeViewAt(activityContentView.getChildCount() - 1);
    	
        enableUserInteraction();
    }
    
    private void disableUserInteraction() {
        // A panel-themed dialog that the back key cannot cancel. It holds input focus until
        // enableUserInteraction() dismisses it.
        overlayDialog = new Dialog(activity, android.R.style.Theme_Panel);
        overlayDialog.setCancelable(false);
        overlayDialog.show();
    }

    private void enableUserInteraction() {
        overlayDialog.dismiss();
        overlayDialog = null;
    }
}
