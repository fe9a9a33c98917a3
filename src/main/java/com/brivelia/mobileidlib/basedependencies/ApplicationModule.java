/*
 * Dagger module whose instance carries a Context and provides it to the graph, plus a
 * DefaultErrorHandlerFactory built from that context and the UserPreferences and Logger the graph
 * supplies.
 */
package com.brivelia.mobileidlib.basedependencies;

import android.content.Context;

import com.brivelia.mobileidlib.dispacher.DefaultErrorHandlerFactory;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.store.UserPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the application context that BaseApplication hands in, and the error handler factory
 * built on it.
 */
@Module
public class ApplicationModule {

    private final Context context;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    /**
     * Unscoped, yet every call returns the same stored context.
     */
    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    ErrorHandlerFactory errorHandlerFactory(UserPreferences userPreferences, Logger logger) {
        return new DefaultErrorHandlerFactory(context, userPreferences, logger);
    }
}
