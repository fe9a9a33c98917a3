/*
 * Shows an error to the user through the fragment's modal dialog. When the dialog reports back, it
 * logs the error if asked to, and then runs the caller's completion callback. For a connection
 * failure it also queries the device's connectivity state before the dialog is shown.
 */
package com.brivelia.mobileidlib.dispacher;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivelia.identity.http.ConnectionException;
import com.brivelia.mobileidlib.FragmentSupport;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.store.UserPreferences;

public class DefaultErrorHandler implements ErrorHandler{

    private Context context;
    private UserPreferences userPreferences;
    private Logger logger;
    private FragmentSupport support;

    public DefaultErrorHandler(Context context, UserPreferences userPreferences,
                               Logger logger, FragmentSupport support) {
        this.context = context;
        this.userPreferences = userPreferences;
        this.logger = logger;
        this.support = support;
    }

    /**
     * onFinished runs only inside the callback handed to showModal, not when handle returns, so
     * callers must not treat the error as cleared on return. When showReportPopup is true the
     * error reaches the logger before onFinished runs.
     */
    @Override
    public void handle(Throwable error, Runnable onFinished) {
        if (error instanceof ConnectionException) {
            boolean isNetworkAvailable = isNetworkAvailable(context);
        }

        support.showModal(
                        support.getModalDialog().show(error),
                        showReportPopup -> {
                            if(showReportPopup) {
                                logger.log(error);
                            }
                            onFinished.run();
                        });
    }

    /**
     * A null NetworkInfo from getActiveNetworkInfo means there is no active network, so any
     * non-null result counts as available.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
}
