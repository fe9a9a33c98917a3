/*
 * Registers the device for Firebase Cloud Messaging and reports the resulting token to the
 * identity manager's notifications. register() chains three steps: a Google Play services check, a
 * token fetch from a lazily built Firebase app, and a subscription of that token with type FCM.
 * The Firebase app is built at most once per instance, under a lock, and then reused. Building it
 * also creates the notification channels. Because the class is singleton-scoped, callers that
 * receive the same instance share the cached app.
 */
package com.brivelia.mobileidlib.fcm;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.notification.Notifications;
import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;
import com.brivelia.mobileidlib.identitymanager.RxWrappers;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.logs.Logger;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FCMClient {

    private static String ComponentName = "FCMClient";
    /**
     * Name under which the separate Firebase app is registered and later looked up, so that a
     * second build finds the existing app instead of initializing it again.
     */
    private final static String FIREBASE_APP_NAME = "FirebaseAppName";

    private Context context;
    private Notifications notifications;
    private ApplicationOptions applicationOptions;
    /**
     * Null until the first getFirebaseApp call; it is read and written only inside that
     * synchronized method.
     */
    private FirebaseApp firebaseApp;
    private Logger logger;

    @Inject
    public FCMClient(Context context,
                     ApplicationOptions applicationOptions,
                     IdentityManager identityManager,
                     Logger logger) {
        this.context = context;
        // The notifications handle is taken once at construction, so the identity manager itself
        // is not kept.
        this.notifications = identityManager.notifications();
        this.applicationOptions = applicationOptions;
        this.firebaseApp = null;
        this.logger = logger;
    }

    public Completable register() {
        // The steps run in order on subscription. A Play services failure errors the Completable
        // before Firebase is touched, and a token failure skips the identity manager call.
        return Completable.fromAction(this::checkPlayServices)
                .andThen(registerInFirebase())
                .flatMapCompletable(this::registerInIdentityManager);
    }

    /**
     * registerInIdentityManager, notifies IdM with new token.
     */
    public Completable registerInIdentityManager(String token) {
        // RxWrappers.completable turns the listener-based subscribe into a Completable, and
        // blockingAwait waits for it inside fromAction, so its error becomes this Completable's
        // error. Schedulers.single runs that wait on one shared background thread, so concurrent
        // registrations queue behind each other.
        return Completable.fromAction(() -> RxWrappers.completable(listener -> notifications.subscribe(token, Notifications.Type.FCM, listener)).blockingAwait())
                .subscribeOn(Schedulers.single());
    }

    /**
     * registerInFirebase get's current FCM token.
     * If no token is available objects try to generate one.
     */
    private Single<String> registerInFirebase() {
        // The Firebase Task callbacks complete the Single. getFirebaseApp runs at subscription
        // time, so the first subscription is what builds the app. The token is logged before it is
        // emitted.
        return Single.create(emitter -> getFirebaseApp().get(FirebaseMessaging.class)
                .getToken()
                .addOnSuccessListener(s -> {
                    logger.log(ComponentName, new LogMessageBuilder("FcmRegistered")
                            .put("deviceToken", s)
                            .build());
                    emitter.onSuccess(s);
                })
                .addOnFailureListener(emitter::onError));
    }

    private void checkPlayServices() throws Exception {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);

        // Any non-success result code, including ones the user could resolve, fails register with
        // a GooglePlayServicesNotAvailableException carrying that code.
        if (resultCode != ConnectionResult.SUCCESS) {
            throw new GooglePlayServicesNotAvailableException(resultCode);
        }
    }

    /**
     * Synchronized so that concurrent first calls build the app and create the channels only once.
     */
    private synchronized FirebaseApp getFirebaseApp() {
        if (firebaseApp == null) {
            firebaseApp = buildFirebaseApp(context, applicationOptions);
            NotificationChannelsFactory.create(context);
        }
        return firebaseApp;
    }

    private FirebaseApp buildFirebaseApp(Context context, ApplicationOptions applicationOptions) {
        ApplicationOptions.NotificationProperties notificationProperties = applicationOptions.getNotificationProperties();

        //Stablish firebase context
        List<FirebaseApp> firebaseApps = FirebaseApp.getApps(context);
        // Reusing an app already registered under this name avoids initializeApp, which rejects a
        // duplicate app name.
        for (FirebaseApp fa : firebaseApps) {
            if (fa.getName().equals(FIREBASE_APP_NAME)) {
                return fa;
            }
        }

        // The options come entirely from the application's notification properties rather than
        // from a default Firebase configuration.
        return FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId(notificationProperties.getApplicationId())
                .setApiKey(notificationProperties.getApiKey())
                .setGcmSenderId(notificationProperties.getSenderId())
                .setProjectId(notificationProperties.getProjectId())
                .build(), FIREBASE_APP_NAME);
    }
}
