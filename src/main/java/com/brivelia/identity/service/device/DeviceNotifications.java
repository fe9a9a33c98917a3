/*
 * Client for one device's resource, used to fetch a pending signature location and to register
 * notification settings. getSignature waits until subscription to build a NotificationFetch on the
 * DeviceSignature sub-resource, then calls its get endpoint. A 404 from that call completes the
 * Maybe empty instead of failing. setNotifications posts an id and the notification type's string
 * form, and completes once checkResponse accepts the reply.
 */
package com.brivelia.identity.service.device;

import com.google.gson.Gson;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.discovery.ResourceClient;
import com.brivelia.identity.discovery.ServiceResource;
import com.brivelia.identity.service.operation.SignatureLocation;
import com.brivelia.identity.notification.Notifications;

import app.rx.CloseableFunctions;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import okhttp3.Response;

public class DeviceNotifications extends ResourceClient {
    private static String DEVICE_SIGNATURE_PATH = "DeviceSignature";
    private static String SET_NOTIFICATIONS_PATH = "setNotifications";

    public DeviceNotifications(HttpClient client, ServiceResource resource, Gson gson) {
        super(client, resource, gson);
    }

    /**
     * getSubResource is declared to throw, hence the checked signature; the Maybe.defer caller
     * turns that into an error signal.
     */
    private  MaybeSource<SignatureLocation> fetchSignature()  throws Exception {
        return new NotificationFetch(client, resource.getSubResource(DEVICE_SIGNATURE_PATH), gson)
                .getSignature();
    }

    public Maybe<SignatureLocation> getSignature() {
        // Deferring runs the sub-resource lookup again on each subscription, and any exception
        // arrives as an error of the Maybe rather than being thrown to the caller.
        return Maybe.defer(this::fetchSignature);
    }

    public Completable setNotifications(String id, Notifications.Type type) {
        // The response body is ignored; only the status check decides success or error.
        return invokeWithBody(SET_NOTIFICATIONS_PATH, new NotificationRequest(id, type.toString()))
                .doOnSuccess(CloseableFunctions.toConsumer(this::checkResponse))
                .ignoreElement();
    }

    /**
     * Scoped to the DeviceSignature sub-resource so its get action resolves against that path.
     */
    private static class NotificationFetch extends ResourceClient {
        private static String GET_PATH = "get";

        public NotificationFetch(HttpClient client, ServiceResource resource, Gson gson) {
            super(client, resource, gson);
        }

        // A missing signature (404) yields an empty result
        private Maybe<SignatureLocation> parseSignature(Response response) throws Exception {
            if (response.code() == 404) {
                return Maybe.empty();
            }
            else {
                // Any other unsuccessful code is turned into an error here before the body is
                // read.
                checkResponse(response);
                return Maybe.just(gson.fromJson(response.body().string(), SignatureLocation.class));
            }
        }

        public Maybe<SignatureLocation> getSignature() {
            return invoke(GET_PATH)
                    .flatMapMaybe(CloseableFunctions.toFunction(this::parseSignature));
        }

    }
}
