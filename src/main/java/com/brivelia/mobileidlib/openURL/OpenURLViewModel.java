/*
 * Drives the state of URL handling. openOperation publishes InitializingApplication at once, then
 * runs application initialization and an identity check off the main thread. It then publishes
 * IdentityVerified with the parsed operation URL, or MissingIdentity when either step fails.
 */
package com.brivelia.mobileidlib.openURL;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.ApplicationInitializer;
import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.identitymanager.OperationStarterUrl;
import com.brivelia.mobileidlib.logs.Logger;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class OpenURLViewModel extends BaseViewModel {

    private static String ComponentName = "OpenURLViewModel";

    //region Dependencies
    private ApplicationInitializer applicationInitializer;
    private IdentityManager identityManager;
    private Logger logger;

    @Inject
    public OpenURLViewModel(ApplicationInitializer applicationInitializer,
                            IdentityManager identityManager,
                            Logger logger) {
        super();
        this.identityManager = identityManager;
        this.applicationInitializer = applicationInitializer;
        this.logger = logger;

        // state is assigned here, so it exists before any observer attaches.
        this.state = new MutableLiveData<>();
    }

    //endregion

    //region public methods

    public void openOperation(Uri operationUrl, String returnApplicationId) {


        // Runs on the caller's thread, which must be the main thread for setValue.
        state.setValue(new OpenURLViewState.InitializingApplication());

        // Get identity info
        applicationInitializer.initialize()
                .andThen(
                // Check if there is one local identity.
                Completable.fromAction(
                        () -> {
                            // Throwing turns an empty identity list into an error, which is routed
                            // to the same handler as a failed initialization.
                            if (identityManager.identities().get().isEmpty()) {
                                throw new Exception("Missing identity");
                            }
                        }))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            logger.log(ComponentName, "URLOperationHandled");
                            state.setValue(new OpenURLViewState.IdentityVerified(convert(operationUrl, returnApplicationId, logger)));
                        },
                        e -> state.setValue(new OpenURLViewState.MissingIdentity()));

    }

    //endregion

    private static OperationStarterUrl convert(Uri operationUrl, String returnApplicationId, com.brivelia.mobileidlib.logs.Logger logger) {
        // Parsing failures are caught and yield null, so IdentityVerified can carry a null URL on
        // to the credentials view model.
        OperationStarterUrl starterUrl;
        try {
            starterUrl = new OperationStarterUrl(operationUrl, returnApplicationId, logger);
        } catch (Exception e) {
            starterUrl = null;
        }
        return starterUrl;
    }
}
