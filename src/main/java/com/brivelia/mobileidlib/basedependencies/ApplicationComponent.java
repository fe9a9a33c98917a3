/*
 * Root singleton Dagger component that injects BaseApplication and joins the Android injection
 * support, application, activity, service and activity-parameter modules; its five accessors hand
 * graph objects to code that is not injected itself.
 */
package com.brivelia.mobileidlib.basedependencies;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.BaseApplication;
import com.brivelia.mobileidlib.SchedulerProvider;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

/**
 * The application's graph. BaseApplication builds it with the six inputs of the Builder.
 */
@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        ApplicationModule.class,
        ActivityBindingModule.class,
        ServicesModule.class,
        ActivityParametersModule.class,
})
public interface ApplicationComponent extends AndroidInjector<BaseApplication> {

    IdentityManager getIdentityManager();

    NavigationManager getNavigationManager();

    ApplicationOptions getOptions();

    Logger getLogger();

    SchedulerProvider getSchedulerProvider();

    // Every @BindsInstance setter must be called before build, because Dagger's generated build
    // rejects an unset non-nullable instance; each setter also rejects null.
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder logger(Logger logger);

        @BindsInstance
        Builder options(ApplicationOptions options);

        @BindsInstance
        Builder identityManager(IdentityManager identityManager);

        @BindsInstance
        Builder navigationManager(NavigationManager navigationManager);

        @BindsInstance
        Builder schedulerProvider(SchedulerProvider schedulerProvider);

        /**
         * ApplicationModule takes a Context in its constructor, so Dagger cannot create it, and
         * build fails unless this setter is called.
         */
        Builder applicationModule(ApplicationModule applicationModule);

        ApplicationComponent build();
    }
}
