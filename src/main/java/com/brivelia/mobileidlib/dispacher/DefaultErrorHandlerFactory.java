/*
 * Builds a DefaultErrorHandler for a given fragment. It pairs the application context, preferences
 * and logger it holds with that fragment's FragmentSupport.
 */
package com.brivelia.mobileidlib.dispacher;

import android.content.Context;

import com.brivelia.mobileidlib.FragmentSupport;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.store.UserPreferences;

import javax.inject.Inject;

public class DefaultErrorHandlerFactory implements ErrorHandlerFactory {

    private Context appContext;
    private UserPreferences userPreferences;
    private Logger logger;

    @Inject
    public DefaultErrorHandlerFactory(Context appContext,
                                      UserPreferences userPreferences, Logger logger) {
        this.appContext = appContext;
        this.userPreferences = userPreferences;
        this.logger = logger;
    }

    @Override
    public ErrorHandler errorHandlerFor(FragmentSupport fragment) {
        return new DefaultErrorHandler(appContext, userPreferences, logger, fragment);
    }
}
