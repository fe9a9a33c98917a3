package com.brivelia.mobileidlib.basedependencies;

import android.content.Context;
import android.content.MutableContextWrapper;

/**
 * The context of the registration WebView. The WebView outlives the activity that created it, so
 * each activity that shows it sets itself as the base context.
 */
public class WebViewMutableContext {
    private static final WebViewMutableContext instance = new WebViewMutableContext();

    private MutableContextWrapper mutableContext;

    public static WebViewMutableContext getInstance() {
        return instance;
    }

    public synchronized void setBaseContext(Context context) {
        if (mutableContext == null) {
            mutableContext = new MutableContextWrapper(context);
        } else {
            mutableContext.setBaseContext(context);
        }
    }

    /**
     * Null until setBaseContext has been called.
     */
    public Context getMutableContext() {
        return mutableContext;
    }
}
